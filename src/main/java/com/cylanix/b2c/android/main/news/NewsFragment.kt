package com.cylanix.b2c.android.main.news

import androidx.fragment.app.Fragment

class NewsFragment : Fragment()
