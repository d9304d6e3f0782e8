package com.cylanix.b2c.android.main.profile.account.guide

import androidx.appcompat.app.AppCompatActivity

class GuideActivity : AppCompatActivity()
