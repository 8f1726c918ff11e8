package com.caltedex.lite.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every layout that has a binding class inflates through it: bind() finds each id it needs with
 * the view type it declares, so a missing id, a wrong view type or a view class that cannot be
 * built fails here.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /** Layouts with a binding class in com.caltedex.lite.databinding (all but activity_app_about). */
    private static final int BINDING_LAYOUTS = 206;

    /** Their input panels take the drawing screen as their context: CADFilesActivityTest inflates them. */
    private static final List<String> DRAWING_SCREEN_ONLY = java.util.Arrays.asList("cadmain", "cadmain_input_panel_show");

    @Test
    public void everyLayoutInflatesThroughItsBinding() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (Field field : R.layout.class.getFields()) {
            Class<?> bindingClass;
            try {
                bindingClass = Class.forName(LayoutBindingTest.class.getPackage().getName() + "."
                        + bindingName(field.getName()));
            } catch (ClassNotFoundException e) {
                continue; // library layouts, and activity_app_about
            }
            bound++;
            if (DRAWING_SCREEN_ONLY.contains(field.getName())) {
                continue;
            }
            try {
                ViewBinding binding = (ViewBinding) bindingClass
                        .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, new FrameLayout(context), false);
                View root = binding.getRoot();
                if (root == null) {
                    failures.add(field.getName() + ": no root");
                }
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                while (cause.getCause() != null && cause.getCause() != cause) {
                    cause = cause.getCause();
                }
                failures.add(field.getName() + ": " + cause);
            }
        }
        assertTrue(failures.size() + " layouts fail:\n" + String.join("\n", failures), failures.isEmpty());
        assertEquals("binding classes found", BINDING_LAYOUTS, bound);
    }

    /** activity_main_fragment_tab0_0 -> ActivityMainFragmentTab00Binding */
    private static String bindingName(String layout) {
        StringBuilder name = new StringBuilder();
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return name.append("Binding").toString();
    }
}
