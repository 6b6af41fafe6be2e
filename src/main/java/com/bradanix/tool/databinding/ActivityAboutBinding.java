/*
 * Binds the activity_about layout to typed fields so callers need no findViewById calls or casts.
 * Control runs through inflate, which builds the view tree and may attach it, then bind, which
 * looks up each required child by id and throws if any is absent. The constructor then only stores
 * what bind found. Once an instance exists, every field is non-null and points into the same tree,
 * whose root getRoot returns.
 */
package com.bradanix.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanix.tool.R;
import com.bradanix.tool.fonts.TextMedium;
import com.bradanix.tool.publics.view.RadiusImageView;

public final class ActivityAboutBinding implements ViewBinding {
    /**
     * Top of the inflated tree; bind casts the view it receives to LinearLayout, so the layout's
     * root must be one.
     */
    @NonNull
    public final LinearLayout root;

    /**
     * These fields are children of root found in bind; they stay non-null because bind throws
     * before construction if any lookup misses.
     */
    @NonNull
    public final CheckBox cbNotify;

    @NonNull
    public final RadiusImageView imageAvatar;

    @NonNull
    public final LinearLayout layoutInfo;

    @NonNull
    public final LinearLayout layoutNotify;

    @NonNull
    public final LinearLayout layoutOut;

    @NonNull
    public final LinearLayout layoutPolicy;

    @NonNull
    public final LinearLayout layoutService;

    @NonNull
    public final LinearLayout layoutUser;

    @NonNull
    public final RelativeLayout layoutVersion;

    @NonNull
    public final TextMedium tvAccount;

    @NonNull
    public final TextMedium tvLogin;

    @NonNull
    public final TextMedium tvNew;

    @NonNull
    public final TextMedium tvSignOut;

    @NonNull
    public final TextMedium tvUserName;

    @NonNull
    public final TextMedium tvVersion;

    @NonNull
    public final TextMedium tvVersionName;

    @NonNull
    public final TextMedium tvWriteOff;

    /**
     * Declared as plain View, so this entry in the layout can be any view type.
     */
    @NonNull
    public final View vRedDot;

    /**
     * Stores references without checking them; use bind or inflate to get the lookups and the
     * missing-view error.
     */
    public ActivityAboutBinding(@NonNull LinearLayout root, @NonNull CheckBox cbNotify,
            @NonNull RadiusImageView imageAvatar, @NonNull LinearLayout layoutInfo,
            @NonNull LinearLayout layoutNotify, @NonNull LinearLayout layoutOut,
            @NonNull LinearLayout layoutPolicy, @NonNull LinearLayout layoutService,
            @NonNull LinearLayout layoutUser, @NonNull RelativeLayout layoutVersion,
            @NonNull TextMedium tvAccount, @NonNull TextMedium tvLogin, @NonNull TextMedium tvNew,
            @NonNull TextMedium tvSignOut, @NonNull TextMedium tvUserName,
            @NonNull TextMedium tvVersion, @NonNull TextMedium tvVersionName,
            @NonNull TextMedium tvWriteOff, @NonNull View vRedDot) {
        this.root = root;
        this.cbNotify = cbNotify;
        this.imageAvatar = imageAvatar;
        this.layoutInfo = layoutInfo;
        this.layoutNotify = layoutNotify;
        this.layoutOut = layoutOut;
        this.layoutPolicy = layoutPolicy;
        this.layoutService = layoutService;
        this.layoutUser = layoutUser;
        this.layoutVersion = layoutVersion;
        this.tvAccount = tvAccount;
        this.tvLogin = tvLogin;
        this.tvNew = tvNew;
        this.tvSignOut = tvSignOut;
        this.tvUserName = tvUserName;
        this.tvVersion = tvVersion;
        this.tvVersionName = tvVersionName;
        this.tvWriteOff = tvWriteOff;
        this.vRedDot = vRedDot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root is not attached and the inflater has no parent to build
        // its layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and attaching by hand afterwards gives layout params
        // from parent while still returning the layout's own root rather than parent; with
        // attachToParent true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if it throws, the root stays attached to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress so the code after the block can report which one
        // failed.
        int id;
        // Each failed lookup breaks out of this block; the only way through it is the return at
        // its end.
        missingId: {
            // Lookups run in a fixed order, so only the first missing id is reported: if tv_login
            // and v_red_dot were both absent, the error would name tv_login.
            id = R.id.cb_notify;
            // findChildViewById returns null, not an exception, when the id is not found under
            // rootView, and its generic return type supplies the cast.
            CheckBox cbNotify = ViewBindings.findChildViewById(rootView, id);
            if (cbNotify == null) {
                break missingId;
            }

            id = R.id.image_avatar;
            RadiusImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imageAvatar == null) {
                break missingId;
            }

            id = R.id.layout_info;
            LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutInfo == null) {
                break missingId;
            }

            id = R.id.layout_notify;
            LinearLayout layoutNotify = ViewBindings.findChildViewById(rootView, id);
            if (layoutNotify == null) {
                break missingId;
            }

            id = R.id.layout_out;
            LinearLayout layoutOut = ViewBindings.findChildViewById(rootView, id);
            if (layoutOut == null) {
                break missingId;
            }

            id = R.id.layout_policy;
            LinearLayout layoutPolicy = ViewBindings.findChildViewById(rootView, id);
            if (layoutPolicy == null) {
                break missingId;
            }

            id = R.id.layout_service;
            LinearLayout layoutService = ViewBindings.findChildViewById(rootView, id);
            if (layoutService == null) {
                break missingId;
            }

            id = R.id.layout_user;
            LinearLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
            if (layoutUser == null) {
                break missingId;
            }

            id = R.id.layout_version;
            RelativeLayout layoutVersion = ViewBindings.findChildViewById(rootView, id);
            if (layoutVersion == null) {
                break missingId;
            }

            id = R.id.tv_account;
            TextMedium tvAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvAccount == null) {
                break missingId;
            }

            id = R.id.tv_login;
            TextMedium tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tv_new;
            TextMedium tvNew = ViewBindings.findChildViewById(rootView, id);
            if (tvNew == null) {
                break missingId;
            }

            id = R.id.tv_sign_out;
            TextMedium tvSignOut = ViewBindings.findChildViewById(rootView, id);
            if (tvSignOut == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextMedium tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextMedium tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            id = R.id.tv_version_name;
            TextMedium tvVersionName = ViewBindings.findChildViewById(rootView, id);
            if (tvVersionName == null) {
                break missingId;
            }

            id = R.id.tv_write_off;
            TextMedium tvWriteOff = ViewBindings.findChildViewById(rootView, id);
            if (tvWriteOff == null) {
                break missingId;
            }

            id = R.id.v_red_dot;
            View vRedDot = ViewBindings.findChildViewById(rootView, id);
            if (vRedDot == null) {
                break missingId;
            }

            // The root itself is not looked up; a root that is not a LinearLayout fails here with
            // ClassCastException, not the missing-view error.
            return new ActivityAboutBinding((LinearLayout) rootView, cbNotify, imageAvatar,
                    layoutInfo, layoutNotify, layoutOut, layoutPolicy, layoutService, layoutUser,
                    layoutVersion, tvAccount, tvLogin, tvNew, tvSignOut, tvUserName, tvVersion,
                    tvVersionName, tvWriteOff, vRedDot);
        }
        // getResourceName gives the full package:type/entry name of the last id tried, which is
        // the one that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, in line with the nullness the
        // @NonNull fields promise.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
