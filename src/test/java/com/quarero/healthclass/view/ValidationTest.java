/*
 * Checks that both registration validators, the one in this package and the one in base.utils,
 * pass the same form only while the agreement box is ticked. Every other argument stays the same
 * in all four calls, so the checkbox alone decides the result.
 */
package com.quarero.healthclass.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The registration rule of both validation helpers: it passes only with the agreement ticked.
 */
@RunWith(RobolectricTestRunner.class)
public class ValidationTest {

    @Test
    public void registrationPassesOnlyWithTheAgreementTicked() {
        Application app = RuntimeEnvironment.getApplication();
        // A real CheckBox, since each validator is given the view itself and not a boolean.
        CheckBox agreement = new CheckBox(app);
        agreement.setChecked(true);
        assertTrue(Utils.validation(app, "8", "13800138000", "1234", "", "secret1", "secret1", agreement));
        assertTrue(com.quarero.healthclass.base.utils.Utils.validation(app, "8", "13800138000", "1234", "", "secret1", "secret1", agreement));

        // Only the tick changes between the two pairs of asserts.
        agreement.setChecked(false);
        assertFalse(Utils.validation(app, "8", "13800138000", "1234", "", "secret1", "secret1", agreement));
        assertFalse(com.quarero.healthclass.base.utils.Utils.validation(app, "8", "13800138000", "1234", "", "secret1", "secret1", agreement));
    }
}
