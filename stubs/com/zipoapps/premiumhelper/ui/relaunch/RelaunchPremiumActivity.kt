// Stand-in for the premium helper's relaunch offer screen; nothing in the app starts it.
package com.zipoapps.premiumhelper.ui.relaunch

import androidx.appcompat.app.AppCompatActivity

class RelaunchPremiumActivity : AppCompatActivity()
