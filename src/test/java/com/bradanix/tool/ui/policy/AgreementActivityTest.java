/*
 * Checks what AgreementActivity shows for each policy type by building it from an Intent and
 * reading its title, content text and ad layout. A PolicyType extra of 0 gives the agreement text
 * with the app's name in it and the ad layout hidden. An Intent with no extra gives the privacy
 * text, which carries today's date, the ad layout and the SMS verification SDK link row.
 */
package com.bradanix.tool.ui.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.bradanix.tool.LoginTestSupport;
import com.bradanix.tool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {

    /**
     * Runs the full create, start and resume sequence so the views hold their final text before
     * any assertion reads them.
     */
    private static AgreementActivity open(Intent intent) {
        return Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
    }

    @Test
    public void agreement_type0_showsAgreementWithAppName() {
        AgreementActivity agreement = open(new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class)
                .putExtra("PolicyType", 0));
        String content = LoginTestSupport.text(agreement.findViewById(R.id.tv_ua_content));
        assertEquals(agreement.getString(R.string.agree), LoginTestSupport.text(agreement.findViewById(R.id.tvTitle)));
        assertTrue(content.contains(agreement.getString(R.string.app_name)));
        // The content must contain the app name and must not contain the literal "APP" anywhere.
        assertFalse(content.contains("APP"));
        assertEquals(View.GONE, agreement.findViewById(R.id.adLayout).getVisibility());
    }

    @Test
    public void agreement_noExtra_showsPrivacyDatedTodayWithLinks() {
        AgreementActivity privacy = open(new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class));
        String content = LoginTestSupport.text(privacy.findViewById(R.id.tv_ua_content));
        assertEquals(privacy.getString(R.string.intro1), LoginTestSupport.text(privacy.findViewById(R.id.tvTitle)));
        // The pattern formats the current day in the default locale, so this passes on any day
        // only if the screen stamps the date it is shown on.
        assertTrue(content.contains(new SimpleDateFormat("【yyyy】年【MM】月【dd】日", Locale.getDefault()).format(new Date())));
        assertFalse(content.contains("【2023】年【1】月【1】日"));
        // Only the privacy variant shows the ad layout; type 0 leaves it GONE.
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.adLayout).getVisibility());
        assertTrue(LoginTestSupport.text(privacy.findViewById(R.id.ping2)).endsWith("SMS verification SDK privacy policy"));
    }
}
