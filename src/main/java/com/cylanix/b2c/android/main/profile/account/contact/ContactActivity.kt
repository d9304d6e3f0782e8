/*
 * Shows the static contacts layout, with nothing loaded or wired.
 */
package com.cylanix.b2c.android.main.profile.account.contact

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cylanix.b2c.android.R

/**
 * The editorial office's contacts.
 */
class ContactActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout holds all of the content.
        setContentView(R.layout.activity_contact)
    }
}
