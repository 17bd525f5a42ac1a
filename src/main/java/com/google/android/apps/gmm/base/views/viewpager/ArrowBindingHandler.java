/*
 * Applies data-binding attribute values to an ArrowViewPager, choosing a branch by the attribute's
 * ordinal and checking the target view and the value's type before acting. Each accepted branch
 * writes into the pager's shared fields (adapter, arrowsEnabled, pageSelectedListener) or into its
 * inner GmmViewPager, and several then call updateArrows so arrow visibility follows the new
 * state. setAttribute returns true when the value was taken and false when the attribute, view or
 * value type doesn't match. The handler keeps no fields, so the one static instance in
 * ArrowViewPager can serve every pager.
 */
package com.google.android.apps.gmm.base.views.viewpager;

import android.view.View;

import com.google.android.libraries.navigation.internal.attributes.AttributeType;
import com.google.android.libraries.navigation.internal.curvular.Attribute;
import com.google.android.libraries.navigation.internal.curvular.AttributeHandler;
import com.google.android.libraries.navigation.internal.curvular.BindingContext;
import com.google.android.libraries.navigation.internal.curvular.BindingEnvironment;
import com.google.android.libraries.navigation.internal.curvular.ItemLayout;
import com.google.android.libraries.navigation.internal.pageradapter.ListPagerAdapter;
import com.google.android.libraries.navigation.internal.pageradapter.RaceRenderer;

import java.util.List;

import pager.PageSelectedListener;

public final class ArrowBindingHandler implements AttributeHandler {
    /**
     * Returns false for anything that is not an AttributeType, for ordinals with no branch, and
     * for a wrong view or value type; each mismatch leaves its switch through a break and reaches
     * the final return false.
     */
    @Override // com.google.android.libraries.navigation.internal.curvular.AttributeHandler
    public final boolean setAttribute(Attribute attribute, Object obj, BindingContext bindingContext) {
        if (attribute instanceof AttributeType) {
            View view = bindingContext.view;
            switch (((AttributeType) attribute).ordinal()) {
                case 7:
                    if (!(view instanceof ArrowViewPager) || !(obj instanceof ItemLayout)) {
                        break;
                    } else {
                        ArrowViewPager pager = (ArrowViewPager) view;
                        BindingEnvironment environment = bindingContext.environment;
                        // The new renderer is kept in pager.adapter, so the item, selection and
                        // list branches and updateArrows' page count all work against the same
                        // object the inner pager shows.
                        RaceRenderer renderer = pager.adapter = new RaceRenderer(environment.getViewFactory(), (ItemLayout) obj);
                        pager.viewPager.setAdapter(renderer);
                        // Arrows are refreshed at once because the page count has just changed.
                        pager.updateArrows(pager.viewPager.getCurrentItem());
                        return true;
                    }
                case 8:
                    if (!(view instanceof ArrowViewPager)) {
                        break;
                    } else {
                        if (obj == null) {
                            obj = null;
                        }
                        ListPagerAdapter pagerAdapter = ((ArrowViewPager) view).adapter;
                        if (pagerAdapter != null && obj != null) {
                            // Looks up where the bound object sits in the adapter's items; a
                            // result of -2, or the page already shown, leaves the pager alone,
                            // otherwise it jumps there and refreshes the arrows.
                            int itemPosition = pagerAdapter.getItemPosition(obj);
                            if (itemPosition != -2 && itemPosition != ((ArrowViewPager) view).getCurrentItem()) {
                                ((ArrowViewPager) view).viewPager.setCurrentItem(itemPosition);
                                ((ArrowViewPager) view).updateArrows(itemPosition);
                            }
                        }
                        // Returns true even when no adapter is bound yet or the value is null, so
                        // the value counts as taken although nothing moves.
                        return true;
                    }
                case 9:
                    if (!(view instanceof ArrowViewPager) || !(obj instanceof List)) {
                        break;
                    } else {
                        ListPagerAdapter pagerAdapter = ((ArrowViewPager) view).adapter;
                        if (pagerAdapter != null) {
                            // Without an adapter the list is not kept anywhere, so the item layout
                            // must be bound before the list for the items to show.
                            pagerAdapter.setItems((List) obj);
                        }
                        return true;
                    }
                case 10:
                    if (!(view instanceof ArrowViewPager) || !(obj instanceof Boolean)) {
                        break;
                    } else {
                        ArrowViewPager pager = (ArrowViewPager) view;
                        // With arrowsEnabled false, updateArrows hides both arrows on any page;
                        // the call right after applies the change at once.
                        pager.arrowsEnabled = (Boolean) obj;
                        pager.updateArrows(pager.viewPager.getCurrentItem());
                        return true;
                    }
                default:
                    // Ordinals not matched above are tried here; an ordinal matched in neither
                    // switch falls out to return false.
                    switch (((AttributeType) attribute).ordinal()) {
                        case 78:
                            if (!(view instanceof ArrowViewPager)) {
                                break;
                            } else {
                                // A null value clears the listener; any other value that is not a
                                // PageSelectedListener is refused with false rather than stored.
                                if (obj == null) {
                                    obj = null;
                                } else if (!(obj instanceof PageSelectedListener)) {
                                    return false;
                                }
                                ((ArrowViewPager) view).pageSelectedListener = (PageSelectedListener) obj;
                                return true;
                            }
                        case 80:
                            // Accepted only when the value is null, and nothing is changed; a
                            // non-null value falls out to false.
                            if (!(view instanceof ArrowViewPager) || obj != null) {
                                break;
                            } else {
                                return true;
                            }
                        case 113:
                            // The Boolean sets whether the inner GmmViewPager itself can take
                            // focus, not the outer frame.
                            if (!(view instanceof ArrowViewPager) || !(obj instanceof Boolean)) {
                                break;
                            } else {
                                ((ArrowViewPager) view).viewPager.setFocusable(((Boolean) obj).booleanValue());
                                return true;
                            }
                    }
            }
        }
        return false;
    }

    @Override // com.google.android.libraries.navigation.internal.curvular.AttributeHandler
    public final boolean clearAttribute(Attribute attribute, BindingContext bindingContext) {
        // Nothing is undone on clear: every attribute is reported as not handled, so fields set by
        // setAttribute keep their values.
        return false;
    }
}
