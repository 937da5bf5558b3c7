/*
 * Small working replacement of KJFrame's KJActivity (org.kymjs.kjframe), which no registry serves.
 * onCreate calls setRootView(), then fills the @BindView fields by id; views marked click = true
 * send their clicks to widgetClick(View).
 */
package org.kymjs.kjframe;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import org.kymjs.kjframe.ui.BindView;

import java.lang.reflect.Field;

public abstract class KJActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView();
        initBindView();
    }

    /**
     * Sets the content view.
     */
    public abstract void setRootView();

    /**
     * Clicks of the views bound with click = true.
     */
    public void widgetClick(View v) {
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    private void initBindView() {
        for (Field field : getClass().getDeclaredFields()) {
            BindView bindView = field.getAnnotation(BindView.class);
            if (bindView == null) {
                continue;
            }
            View view = findViewById(bindView.id());
            try {
                field.setAccessible(true);
                field.set(this, view);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            if (bindView.click()) {
                view.setOnClickListener(this);
            }
        }
    }
}
