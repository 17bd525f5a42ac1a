/*
 * Data-set observer whose reaction depends on a type code fixed at construction. Code 0 refreshes
 * a TabLayout on both events; code 1 flags and forwards the event to an ObservableAdapter; code 2
 * updates or dismisses a popup; any other code refreshes a ViewPager.
 */
package app.tabs;

import android.database.DataSetObserver;

import androidx.appcompat.widget.F0_2;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.adapter.ObservableAdapter;

public final class AdapterObserver extends DataSetObserver {
   /**
    * Selects the case in both callbacks and so fixes the runtime class target must have; a
    * mismatch throws ClassCastException on the first notification.
    */
   public final int type;
   public final Object target;

   public AdapterObserver(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public void onChanged() {
      switch(this.type) {
      case 0:
         ((TabLayout)this.target).j();
         return;
      case 1:
         ObservableAdapter adapter = (ObservableAdapter)this.target;
         // Set true on change and false on invalidation, so the flag tells which kind of event
         // came last.
         adapter.dirty = true;
         adapter.notifyDataSetChanged();
         return;
      case 2:
         F0_2 popup = (F0_2)this.target;
         // Only a showing popup is refreshed on change; a hidden one is left untouched, whereas
         // invalidation dismisses it in either state.
         if (popup.X0.isShowing()) {
            popup.b();
            return;
         }

         return;
      default:
         ((ViewPager)this.target).f();
      }
   }

   @Override
   public void onInvalidated() {
      switch(this.type) {
      case 0:
         ((TabLayout)this.target).j();
         return;
      case 1:
         ObservableAdapter adapter = (ObservableAdapter)this.target;
         adapter.dirty = false;
         adapter.notifyDataSetInvalidated();
         return;
      case 2:
         ((F0_2)this.target).dismiss();
         return;
      default:
         ((ViewPager)this.target).f();
      }
   }
}
