/*
 * Walks a fixed list of layout names and, by reflection, derives each one's generated binding
 * class and its R.layout id. It then inflates the layout through DataBindingUtil under the app
 * theme. It checks that the result has the binding's type and that every public final instance
 * field holding a View or nested binding is non-null. A layout is covered only once its name is in
 * LAYOUTS. A name with no matching binding class or R.layout field fails with the reflection
 * exception, not with an assertion.
 */
package com.quarero.healthclass;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Every layout that has a binding class inflates through DataBindingUtil into that class, with
 * each of its public view fields (ids, tagged views, includes) found in the XML.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {
    /**
     * Resource names exactly as they appear in R.layout. Each must map through camel to a class in
     * the databinding package, so a typo shows up as ClassNotFoundException or
     * NoSuchFieldException.
     */
    private static final String[] LAYOUTS = {
            "activity_about", "activity_album_details", "activity_batch_down_load_activty2",
            "activity_batch_download", "activity_delete_base", "activity_downloaded_program",
            "activity_feedback", "activity_home", "activity_home_dialog", "activity_launch",
            "activity_my_download", "activity_player", "activity_playtest", "activity_product",
            "activity_program_list", "activity_recommend", "activity_setting", "activity_timedshutdown",
            "activity_webview", "dialog_albumdelete", "fragment_tab_download",
            "item_delete_downloaded_program", "item_down_loading_list", "item_downloaded_program",
            "item_have_download_list", "item_over_program", "item_pickd_aod", "item_player_bar",
            "item_program_download", "item_program_list", "item_recommend_list", "item_timed_list",
            "layout_choice_default", "layout_no_download", "layout_player_bar"};

    @Test
    public void everyLayoutInflatesIntoItsBindingWithAllViews() throws Exception {
        // Wrapping the application in AppTheme lets theme attributes that the layouts refer to
        // resolve during inflation.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (String layout : LAYOUTS) {
            Class<?> bindingClass = Class.forName("com.quarero.healthclass.databinding." + camel(layout) + "Binding");
            int layoutId = R.layout.class.getField(layout).getInt(null);
            // The throwaway FrameLayout gives the root proper layout params, and
            // attachToParent=false keeps the root unattached to it.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(context), false);
            assertTrue(layout + " gave " + binding, bindingClass.isInstance(binding));
            for (Field field : bindingClass.getDeclaredFields()) {
                int mod = field.getModifiers();
                // Only public final instance fields of View or ViewDataBinding type are checked.
                // That covers views with ids and the bindings of included layouts, and skips
                // static constants and any non-view members.
                if (Modifier.isPublic(mod) && Modifier.isFinal(mod) && !Modifier.isStatic(mod)
                        && (View.class.isAssignableFrom(field.getType()) || ViewDataBinding.class.isAssignableFrom(field.getType()))) {
                    assertNotNull(layout + "." + field.getName(), field.get(binding));
                }
            }
        }
    }

    /**
     * Turns a snake_case name into UpperCamel, e.g. "item_timed_list" becomes "ItemTimedList",
     * which matches the generated class once "Binding" is appended. An empty part, as from a
     * doubled underscore, throws at charAt(0).
     */
    private static String camel(String name) {
        StringBuilder sb = new StringBuilder();
        for (String part : name.split("_")) {
            sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return sb.toString();
    }
}
