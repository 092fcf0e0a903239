/*
 * Connects a dialog that lists menu items to its MenuBuilder. A click runs the chosen item's
 * action, and dismissing the dialog reports the menu closed to menuHolder. Menu and back keys
 * close the menu, and other keys go to the menu's shortcuts. The handlers use menu, dialog and
 * menuHolder without null checks, except dialog in onCloseMenu, so all three must be set before
 * the dialog sends callbacks.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public final class MenuDialogHelper implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener,
      DialogInterface.OnDismissListener, MenuPresenterCallback {
   public MenuBuilder menu;
   public DialogHolder dialog;
   public MenuHolder menuHolder;

   @Override
   public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
      // The dialog is dismissed when every menu is closing or when the menu closing is this one; a
      // different menu closing on its own leaves it open.
      if (allMenusAreClosing || menu == this.menu) {
         DialogHolder dialog = this.dialog;
         if (dialog != null) {
            dialog.dismiss();
         }
      }
   }

   @Override
   public final boolean onOpenSubMenu(MenuBuilder subMenu) {
      // Always answers false, so no submenu is handled here.
      return false;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      MenuHolder menuHolder = this.menuHolder;
      // The adapter is created lazily on first use
      MenuItemAdapter adapter = menuHolder.adapter;
      if (adapter == null) {
         adapter = new MenuItemAdapter(menuHolder);
         menuHolder.adapter = adapter;
      }
      // The clicked list position is used directly as the adapter index, so the adapter's order
      // must match the list the dialog shows.
      this.menu.performItemAction(adapter.getItem(which), null, 0);
   }

   @Override
   public final void onDismiss(DialogInterface dialogInterface) {
      // The dismissal is always reported with allMenusAreClosing set to true.
      this.menuHolder.onCloseMenu(this.menu, true);
   }

   @Override
   public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
      MenuBuilder menu = this.menu;
      // KEYCODE_MENU (82) or KEYCODE_BACK (4)
      if (keyCode == 82 || keyCode == 4) {
         // Action 0 is a key press and 1 a release. A first press starts tracking, and only a
         // tracked, uncancelled release closes the menu and the dialog. For example, a held key
         // with repeat count 1 is not tracked again and falls through to performShortcut.
         if (event.getAction() == 0 && event.getRepeatCount() == 0) {
            Window window = this.dialog.getWindow();
            if (window != null) {
               View decorView = window.getDecorView();
               if (decorView != null) {
                  KeyEvent.DispatcherState dispatcherState = decorView.getKeyDispatcherState();
                  if (dispatcherState != null) {
                     dispatcherState.startTracking(event, this);
                     return true;
                  }
               }
            }
         } else if (event.getAction() == 1 && !event.isCanceled()) {
            Window window = this.dialog.getWindow();
            if (window != null) {
               View decorView = window.getDecorView();
               if (decorView != null) {
                  KeyEvent.DispatcherState dispatcherState = decorView.getKeyDispatcherState();
                  if (dispatcherState != null && dispatcherState.isTracking(event)) {
                     menu.close(true);
                     dialogInterface.dismiss();
                     return true;
                  }
               }
            }
         }
      }

      // Other keys, and menu or back keys when the window, decor view or dispatcher state is
      // missing, go to the menu's shortcut lookup.
      return menu.performShortcut(keyCode, event, 0);
   }
}
