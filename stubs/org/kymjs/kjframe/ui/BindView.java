/*
 * Small working replacement of KJFrame's BindView annotation (org.kymjs.kjframe.ui), which no
 * registry serves. KJActivity finds each annotated field's view by id after setRootView() and, with
 * click = true, sends its clicks to widgetClick(View).
 */
package org.kymjs.kjframe.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BindView {
    int id();

    boolean click() default false;
}
