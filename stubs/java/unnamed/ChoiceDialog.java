package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;

/**
 * Stand-in for the material dialog library that the settings' Resume dialog and the home screen's
 * Properties dialog were written for (its served build needs the old support library, which can't
 * sit beside androidx): a small builder over androidx's AlertDialog with the members they call.
 */
public class ChoiceDialog {

    private AlertDialog alertDialog;
    private View customView;

    public interface ButtonCallback {
        void onClick(ChoiceDialog dialog, DialogButton which);
    }

    public interface SelectionCallback {
        boolean onSelection(ChoiceDialog dialog, View itemView, int which, CharSequence text);
    }

    /**
     * Finds a view of the custom view, which is there as soon as the dialog is built.
     */
    public View findViewById(int id) {
        return customView != null ? customView.findViewById(id) : alertDialog.findViewById(id);
    }

    public void show() {
        alertDialog.show();
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private final AlertDialog.Builder builder;
        private final ChoiceDialog dialog = new ChoiceDialog();
        private ButtonCallback buttonCallback;
        private boolean hasPositiveButton;
        private CharSequence[] items;

        public Builder(Context context) {
            this.context = context;
            this.builder = new AlertDialog.Builder(context);
        }

        public Builder title(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder items(int arrayRes) {
            items = context.getResources().getTextArray(arrayRes);
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScroll) {
            View view = LayoutInflater.from(context).inflate(layoutRes, null);
            dialog.customView = view;
            if (wrapInScroll) {
                ScrollView scrollView = new ScrollView(context);
                scrollView.addView(view);
                view = scrollView;
            }
            builder.setView(view);
            return this;
        }

        public Builder positiveText(String text) {
            hasPositiveButton = true;
            builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    if (buttonCallback != null) {
                        buttonCallback.onClick(dialog, DialogButton.POSITIVE);
                    }
                }
            });
            return this;
        }

        public Builder onButtonClick(ButtonCallback callback) {
            buttonCallback = callback;
            return this;
        }

        /**
         * Lists the items with one checked; a pick is reported, and when the callback accepts it
         * and there is no positive button to confirm it, the dialog closes.
         */
        public Builder itemsSingleChoice(int selectedIndex, final SelectionCallback callback) {
            builder.setSingleChoiceItems(items, selectedIndex, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    ListView listView = dialog.alertDialog.getListView();
                    View itemView = listView.getChildAt(which - listView.getFirstVisiblePosition());
                    if (callback.onSelection(dialog, itemView, which, items[which]) && !hasPositiveButton) {
                        dialog.dismiss();
                    }
                }
            });
            return this;
        }

        public ChoiceDialog build() {
            dialog.alertDialog = builder.create();
            return dialog;
        }

        public ChoiceDialog show() {
            ChoiceDialog built = build();
            built.show();
            return built;
        }
    }
}
