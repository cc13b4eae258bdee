package ir.quarenia.divaan.ui;

import android.view.View;

import java.lang.reflect.Field;

/**
 * Fills each public View field of the subclass with the view of the same id name under root,
 * e.g. field toolbar with R.id.toolbar.
 */
public class UiElementHelper {

    public UiElementHelper(View root) {
        for (Field field : getClass().getFields()) {
            if (!View.class.isAssignableFrom(field.getType()))
                continue;
            int id = root.getResources().getIdentifier(field.getName(), "id", root.getContext().getPackageName());
            if (id == 0)
                continue;
            try {
                field.set(this, root.findViewById(id));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
