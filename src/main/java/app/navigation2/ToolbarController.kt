/*
 * Sets up a MaterialToolbar for a FragmentActivity and keeps it in step with scrolling, menu
 * clicks and the activity lifecycle. Construction inflates the menu, sets the title and navigation
 * icon, and adds offset listeners when the toolbar sits in a collapsing layout inside an
 * AppBarLayout. Menu clicks go first to home/back handling, then to the activity, then to attached
 * fragments through FragmentFinder. The current home button style is shared state: setHomeButton
 * changes it, and the lifecycle callbacks read it to pick enter and exit transitions.
 */
package app.navigation2

import android.graphics.drawable.LayerDrawable
import android.view.MenuItem
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.care.servicerequest.ClickActionDispatcher
import app.drawing.UiHelpers
import app.pager.UiCallback
import app.ui.kit.AppBarOffsetListener
import app.ui.kit.ToolbarScrollListener
import bike.cowboy.app.R.anim
import bike.cowboy.app.R.attr
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout
import io.sentry.android.core.RxBridge
import io.sentry.android.core.internal.util.ActivityHelpers
import io.sentry.util.ContextHelpers
import menu.MenuItemPredicate
import ui.view.setDrawableColor
import ui.view.tintDrawable

/**
 * rangeStart and rangeEnd go only to the AppBarOffsetListener, while fillWhite both selects the
 * alternate home icon and turns on the extra scroll listener.
 */
class ToolbarController(
    val toolbar: MaterialToolbar,
    _homeButton: HomeButtonStyle = HomeButtonStyle.NONE,
    title: String? = null,
    val activity: FragmentActivity,
    @ColorInt rangeStart: Int = ContextHelpers.themeColor(attr.cby_colorBgBackground, activity),
    @ColorInt rangeEnd: Int = ContextHelpers.themeColor(attr.cby_colorBgSurface, activity),
    @ColorInt val backgroundColor: Int = ContextHelpers.themeColor(attr.cby_colorTransparent, activity),
    val fillWhite: Boolean = false,
    @ColorInt val iconColor: Int = ContextHelpers.themeColor(attr.cby_colorTextPrimary, activity),
    val menuConfig: MenuItemAction? = null,
) : DefaultLifecycleObserver {

    /**
     * Mutable copy of the constructor argument, so onCreate and onPause use whatever style
     * setHomeButton last applied.
     */
    private var homeButton: HomeButtonStyle = _homeButton

    /**
     * Taken from menuConfig; with no config it is null, which setMenuRes treats as no menu.
     */
    private var menuRes: Int? = menuConfig?.itemId

    init {
        toolbar.setNavigationOnClickListener(ClickActionDispatcher(this, 6))

        setMenuRes(menuRes)
        setTitle(title)
        setHomeButton(homeButton)

        // The toolbar's parent may be either collapsing layout type; listeners are added only when
        // that parent itself sits inside an AppBarLayout, otherwise the toolbar gets no scroll
        // behavior.
        val cv = (toolbar.parent as? CollapsingToolbarLayout) ?: (toolbar.parent as? SubtitleCollapsingToolbarLayout)
        cv?.let {
            (cv.parent as? AppBarLayout)?.let { abl ->
                if (fillWhite) {
                    // The ToolbarScrollListener is registered only for fillWhite toolbars and
                    // receives fixed fill-white and primary-text theme colors along with
                    // backgroundColor.
                    abl.addOnOffsetChangedListener(
                        ToolbarScrollListener(
                            toolbar,
                            ContextHelpers.themeColor(attr.cby_colorFillWhite, activity),
                            ContextHelpers.themeColor(attr.cby_colorTextPrimary, activity),
                            backgroundColor,
                            ContextHelpers.themeColor(attr.cby_colorTransparent, activity),
                        )
                    )
                }

                // Registered for every toolbar that reaches this point, whatever fillWhite is.
                abl.addOnOffsetChangedListener(
                    AppBarOffsetListener(
                        rangeStart = rangeStart,
                        rangeEnd = rangeEnd,
                        callback = UiCallback(
                            this,
                            cv,
                            toolbar,
                            17,
                        ),
                    ),
                )
            }
        }

        // Registering last means setup is finished first; a lifecycle observer added after the
        // activity is already created still receives onCreate straight away.
        activity.lifecycle.addObserver(this@ToolbarController)
    }

    fun setMenuRes(res: Int?) {
        // Clearing first makes a repeat call replace the menu rather than append to it; null or 0
        // leaves the menu empty.
        toolbar.menu.clear()

        if ((res != null) && (res != 0)) {
            toolbar.inflateMenu(res)
            // The click listener is set only when a menu is inflated; an earlier listener stays in
            // place after a later call with null.
            toolbar.setOnMenuItemClickListener(::handleMenuItem)
        }
    }

    fun handleMenuItem(item: MenuItem): Boolean {
        // For home, a BackInterceptor activity gets first chance; if it returns false, or the
        // activity is not one, onBackPressed runs and the method returns false.
        return if (item.itemId == android.R.id.home) {
            val handled = (activity as? BackInterceptor)?.handleHomePressed() ?: false
            if (!handled) {
                activity.onBackPressed()
            }

            handled
        } else if (activity.onOptionsItemSelected(item)) {
            true
        } else {
            // Only when the activity does not handle the item are fragments searched, newest
            // first, through MenuItemPredicate.
            FragmentFinder(activity).hasMatchingFragment(MenuItemPredicate(this, item))
        }
    }

    fun setHomeButton(value: HomeButtonStyle) {
        // An iconRes of 0 yields a null drawable, which removes the navigation icon.
        val bg = if (value.iconRes == 0) {
            null
        } else {
            ContextHelpers.drawable(if (fillWhite) value.fillWhiteIconRes else value.iconRes, activity)
        }

        (bg as? LayerDrawable)?.let { layerDrawable ->
            layerDrawable.findDrawableByLayerId(ViewIds.backgroundLayer)
                ?.setDrawableColor(backgroundColor)
        }

        (bg as? LayerDrawable)?.let { layerDrawable ->
            layerDrawable.findDrawableByLayerId(ViewIds.iconLayer)
                ?.tintDrawable(iconColor)
        }

        // If the drawable is a LayerDrawable, its background layer was colored with
        // backgroundColor and its icon layer tinted with iconColor above; any other drawable is
        // set as loaded.
        toolbar.navigationIcon = bg
        // Stored after the icon is applied, so later lifecycle callbacks choose transitions for
        // this style.
        homeButton = value
    }

    fun setNavigationIcon(@DrawableRes res: Int) {
        // A resource of 0 leaves the current icon unchanged; unlike setHomeButton, this does not
        // change the stored style.
        if (res != 0) {
            toolbar.navigationIcon = ContextHelpers.drawable(res, activity)
        }
    }

    /**
     * Sets the toolbar's title.
     *
     * @param text Title.
     */
    fun setTitle(text: String?) {
        toolbar.title = text ?: activity.title
    }

    fun tintIcons(@ColorInt color: Int, tintNavigation: Boolean) {
        // The navigation icon gets the tint filter only when tintNavigation is false.
        if (tintNavigation != true) {
            val navigationIcon = toolbar.navigationIcon
            navigationIcon?.colorFilter = UiHelpers.createTintFilter(color)
            toolbar.navigationIcon = navigationIcon
        }

        // Every menu item that has an icon gets the same tint filter; items without an icon are
        // skipped by the null-safe call.
        toolbar.menu.children.forEach { item ->
            val icon = item.icon
            icon?.colorFilter = UiHelpers.createTintFilter(color)
            item.icon = icon
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Enter transitions: BACK slides in from the left, while every other style slides up a
        // short way; each pairs its enter animation with cby_stay.
        when (homeButton) {
            HomeButtonStyle.BACK -> ActivityHelpers.overrideTransition(
                activity,
                anim.cby_slide_in_left,
                anim.cby_stay,
                true,
            )
            HomeButtonStyle.CLOSE -> ActivityHelpers.overrideTransition(
                activity,
                anim.cby_slide_in_up_short,
                anim.cby_stay,
                true,
            )
            // NONE and DOWN share the same animations as CLOSE.
            HomeButtonStyle.NONE,
            HomeButtonStyle.DOWN -> ActivityHelpers.overrideTransition(
                activity,
                anim.cby_slide_in_up_short,
                anim.cby_stay,
                true,
            )
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        // Exit transitions are chosen from the style at pause time, so a setHomeButton call after
        // creation changes them; BACK pairs cby_stay with cby_slide_in_right, and every other
        // style slides down a short way.
        when (homeButton) {
            HomeButtonStyle.BACK -> ActivityHelpers.overrideTransition(
                activity,
                anim.cby_stay,
                anim.cby_slide_in_right,
                false,
            )
            HomeButtonStyle.CLOSE -> ActivityHelpers.overrideTransition(
                activity,
                anim.cby_stay,
                anim.cby_slide_out_down_short,
                false,
            )
            HomeButtonStyle.NONE,
            HomeButtonStyle.DOWN -> ActivityHelpers.overrideTransition(
                activity,
                anim.cby_stay,
                anim.cby_slide_out_down_short,
                false,
            )
        }
    }
}
