package com.cylanix.b2c.android.main.profile.account.guide

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.guide.GuideBackClickListener
import com.cylanix.b2c.android.R

/**
 * The app guide, opened from the account screen; its back button closes it.
 */
class GuideActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)
        findViewById<View>(R.id.btn_guide_back)!!.setOnClickListener(GuideBackClickListener(this))
    }
}
