/*
 * Wraps fragment_bravo_vo_tag's inflated tree, a ConstraintLayout root holding one WebView found
 * by id, in a typed holder. inflate builds the tree and routes it through bind, which can also
 * wrap a tree inflated elsewhere.
 */
package com.cylanix.b2c.android.databinding;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.cylanix.b2c.android.R;

/**
 * Holder for an AGI Select tab page (fragment_bravo_vo_tag), a single WebView. Both views are
 * required.
 */
public final class FragmentBravoVoTagBinding implements ViewBinding {
    /**
     * Non-null holds for instances built by bind, since a missing WebView throws first. The
     * constructor itself checks nothing.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final WebView webView;

    public FragmentBravoVoTagBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull WebView webView) {
        this.rootLayout = rootLayout;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * With attachToParent true, parent must be non-null. It supplies layout params during
     * inflation and then receives the root through addView.
     */
    public static FragmentBravoVoTagBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_bravo_vo_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in order; the first one missing stops binding with a
     * NullPointerException naming its id.
     */
    public static FragmentBravoVoTagBinding bind(View rootView) {
        int id;
        missingId: {
            // If no WebView carries this id, id still holds R.id.webView, and the message below
            // names it.
            id = R.id.webView;
            WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }
            // rootView itself is cast to ConstraintLayout, so a layout with a different root type
            // throws ClassCastException here.
            return new FragmentBravoVoTagBinding((ConstraintLayout) rootView, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
