package com.shrikanthravi.customnavigationdrawer2.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import unnamed.NavigationItem;

/**
 * Stand-in for the SNavigationDrawer library, which no registry serves: it holds the screen's bar
 * and content as the layout gives them, and a tap on the bar's menu icon (the view with id
 * "menuIV") opens a panel that lists the menu items. A tap on an entry reports its position and
 * closes the panel.
 */
public class SNavigationDrawer extends FrameLayout {

    private final LinearLayout menuPanel;
    private OnMenuItemClickListener onMenuItemClickListener;
    private DrawerListener drawerListener;

    public interface OnMenuItemClickListener {
        void onMenuItemClicked(int position);
    }

    public interface DrawerListener {
        void onDrawerOpening();

        void onDrawerClosing();

        void onDrawerOpened();

        void onDrawerClosed();

        void onDrawerStateChanged(int newState);
    }

    public SNavigationDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        menuPanel = new LinearLayout(context);
        menuPanel.setOrientation(LinearLayout.VERTICAL);
        menuPanel.setBackgroundColor(Color.WHITE);
        menuPanel.setClickable(true);
        menuPanel.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(menuPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        View menuIcon = findViewById(getResources().getIdentifier("menuIV", "id", getContext().getPackageName()));
        if (menuIcon != null) {
            menuIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDrawer();
                }
            });
        }
    }

    public void setMenuItemList(List<NavigationItem> menuItems) {
        menuPanel.removeAllViews();
        for (int i = 0; i < menuItems.size(); i++) {
            final int position = i;
            TextView entry = new TextView(getContext());
            entry.setText(menuItems.get(i).getTitle());
            entry.setTextColor(getContext().getColor(menuItems.get(i).getColor()));
            entry.setTextSize(18);
            entry.setPadding(48, 32, 48, 32);
            entry.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.onMenuItemClicked(position);
                    }
                    closeDrawer();
                }
            });
            menuPanel.addView(entry);
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public void setDrawerListener(DrawerListener drawerListener) {
        this.drawerListener = drawerListener;
    }

    /**
     * The panel simply appears here, so onDrawerOpening and onDrawerOpened fire back to back and
     * onDrawerStateChanged is never called; the library instead animates the drawer open between
     * the opening and opened reports.
     */
    public void openDrawer() {
        if (drawerListener != null) {
            drawerListener.onDrawerOpening();
        }
        menuPanel.setVisibility(VISIBLE);
        if (drawerListener != null) {
            drawerListener.onDrawerOpened();
        }
    }

    public void closeDrawer() {
        if (drawerListener != null) {
            drawerListener.onDrawerClosing();
        }
        menuPanel.setVisibility(GONE);
        if (drawerListener != null) {
            drawerListener.onDrawerClosed();
        }
    }
}
