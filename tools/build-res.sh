#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks the AARs (downloaded by
# maven-dependency-plugin into target/aars) with their classes.jar into target/classes (so kotlinc,
# javac and surefire see them with no classpath setup), compiles app and library resources with
# aapt v1, writes the R classes and Robolectric's test_config.properties.
# Args: <framework-res.apk> <app-package>
set -euo pipefail
FW="$1"; PKG="$2"
T=target; X=$T/aars/x; CLS=$T/classes; GEN=$T/generated-sources/aapt
rm -rf "$X" "$GEN" $T/app-res.ap_; mkdir -p "$X" "$CLS" "$GEN" $T/test-classes/com/android/tools
resdirs=(); pkgs=()
for aar in $T/aars/*.aar; do
  n=$(basename "$aar" .aar); d=$X/$n; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -d "$CLS" -x META-INF/MANIFEST.MF module-info.class 'META-INF/versions/*' 2>&1 | grep -v 'excluded filename not matched' || true
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    resdirs+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
perl tools/fix-aapt2-res.pl $X
for aar in $T/test-aars/*.aar; do  # test-only AARs (androidx.test:monitor from Robolectric)
  unzip -p "$aar" classes.jar > $T/tmp-classes.jar && unzip -qq -o $T/tmp-classes.jar -d $T/test-classes -x META-INF/MANIFEST.MF; rm -f $T/tmp-classes.jar
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
# API 30+ framework symbols that Debian's API-29 framework-res.apk lacks.
aapt package -f -x -M src/aapt/framework-extras/AndroidManifest.xml -S src/aapt/framework-extras/res -F $T/framework-extras.apk
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" -I "$FW" -I $T/framework-extras.apk \
  "${assets[@]}" -J "$GEN" -F $T/app-res.ap_ 2>&1 | { grep -v -e "^ResourceType W" -e "Package not found for resource" || true; }; [ -f $T/app-res.ap_ ] || exit 1
# Library R classes: tiny subclasses of the app's R nested classes (static fields are inherited, so
# library bytecode's getstatic androidx/appcompat/R$attr.x resolves to the app's ids).
APPR=$GEN/${PKG//.//}/R.java
sed -i 's/public static final class \([a-z]*\) {/public static class \1 {/' "$APPR"
types=$(sed -n 's/.*public static class \([a-z]*\) {.*/\1/p' "$APPR")
for p in ${extra//:/ }; do
  [ "$p" = "$PKG" ] && continue
  mkdir -p "$GEN/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $PKG.R.$t {}"; done; echo "}"; } > "$GEN/${p//.//}/R.java"
done
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app-res.ap_
android_custom_package=$PKG
P
echo "build-res: ${#pkgs[@]} library packages, R classes in $GEN"
