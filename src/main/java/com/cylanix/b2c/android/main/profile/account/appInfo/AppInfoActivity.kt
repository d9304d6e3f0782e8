/*
 * Shows the app's information screen, with the installed version name filled into a label.
 */
package com.cylanix.b2c.android.main.profile.account.appInfo

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cylanix.b2c.android.R

/**
 * App information: the app's name and installed version.
 */
class AppInfoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_info)
        // The version name can be null, and it is then shown as an empty string.
        val version = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        // The version is inserted into the label's format string.
        findViewById<TextView>(R.id.versionView)!!.text = getString(R.string.label_app_version, version)
    }
}
