// Stand-in for the premium helper's share-chooser receiver: it is told which app the user shared
// to, and the stand-in has nothing to record.
package com.zipoapps.premiumhelper.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ChooserReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {}
}
