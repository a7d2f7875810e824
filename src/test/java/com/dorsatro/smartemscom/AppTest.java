/*
 * Robolectric tests check the app's manifest and generated resources against the running
 * Application. They cover its label and icon, its two signature-protected permissions, and that
 * each R id outside styleable resolves to its own name and loads. They also check that a button
 * text colour list picks colours by state, and that two styleables parse XML attribute values.
 * Every test reads the same two fields and depends on no other test.
 */
package com.dorsatro.smartemscom;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.pm.*;
import android.content.res.*;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
    /**
     * JUnit builds a new instance for each test method, so these fields hold the application
     * Robolectric set up for that test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void startsWithItsLabelAndIcon() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals(app.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
        assertEquals(R.mipmap.icon, info.icon);
    }

    @Test
    public void declaresItsPermissions() throws Exception {
        PackageManager pm = app.getPackageManager();
        for (String name : new String[] { Manifest.permission.C2D_MESSAGE, Manifest.permission.PushHandlerActivity }) {
            PermissionInfo info = pm.getPermissionInfo(name, 0);
            assertEquals(app.getPackageName(), info.packageName);
            assertEquals(PermissionInfo.PROTECTION_SIGNATURE, info.getProtection());
        }
        // A name the manifest does not declare must throw, so the lookups above cannot pass by
        // returning info for any name.
        assertThrows(PackageManager.NameNotFoundException.class, () -> pm.getPermissionInfo(app.getPackageName() + ".permission.NONE", 0));
    }

    @Test
    public void everyIdNamesAndLoadsItsResource() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            // R.styleable fields are int arrays and attribute indexes rather than resource ids, so
            // they cannot go through getResourceName.
            if (type == R.styleable.class) continue;
            String kind = type.getSimpleName();
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                // For example, R.string.app_name must resolve to the package name followed by
                // ":string/app_name".
                assertEquals(app.getPackageName() + ":" + kind + "/" + field.getName(), res.getResourceName(id));
                if (kind.equals("string")) assertFalse(res.getString(id).isEmpty());
                // Calls without an assertion pass as long as the resource loads without throwing.
                if (kind.equals("color")) res.getColorStateList(id, null);
                if (kind.equals("drawable") || kind.equals("mipmap")) assertNotNull(res.getDrawable(id, null));
                if (kind.equals("integer")) res.getInteger(id);
            }
        }
        XmlResourceParser config = res.getXml(R.xml.config);
        while (config.next() != XmlPullParser.START_TAG);
        assertEquals("widget", config.getName());
        assertThrows(Resources.NotFoundException.class, () -> res.getResourceName(0x7f05ffff));
    }

    @Test
    public void textColoursFollowState() {
        ColorStateList dark = res.getColorStateList(R.color.common_google_signin_btn_text_dark, null);
        // An empty state set, which lacks state_enabled, must resolve to the disabled colour.
        assertEquals(res.getColor(R.color.common_google_signin_btn_text_dark_disabled, null), dark.getColorForState(new int[0], 0));
        assertEquals(res.getColor(R.color.common_google_signin_btn_text_dark_pressed, null),
            dark.getColorForState(new int[] { android.R.attr.state_enabled, android.R.attr.state_pressed }, 0));
    }

    @Test
    public void readsStyledAttributes() {
        TypedArray a = app.obtainStyledAttributes(Robolectric.buildAttributeSet().addAttribute(R.attr.buttonSize, "wide")
            .addAttribute(R.attr.colorScheme, "dark").addAttribute(R.attr.scopeUris, "https://example.com/a").build(), R.styleable.SignInButton);
        // With a default of -1, a value of 1 proves "wide" was parsed to its enum value, and 0
        // does the same for "dark".
        assertEquals(1, a.getInt(R.styleable.SignInButton_buttonSize, -1));
        assertEquals(0, a.getInt(R.styleable.SignInButton_colorScheme, -1));
        assertEquals("https://example.com/a", a.getString(R.styleable.SignInButton_scopeUris));
        a = app.obtainStyledAttributes(Robolectric.buildAttributeSet().addAttribute(R.attr.imageAspectRatioAdjust, "adjust_width")
            .addAttribute(R.attr.imageAspectRatio, "1.5").addAttribute(R.attr.circleCrop, "true").build(), R.styleable.LoadingImageView);
        assertEquals(1, a.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, -1));
        // A delta of 0 requires the parsed float to equal 1.5 exactly.
        assertEquals(1.5f, a.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0), 0);
        assertTrue(a.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
    }
}
