/*
 * Flattens a uh.b_2 directions model into list rows and declares the list's view spec. buildItems
 * walks the groups from a(): the first route of group 0 is replaced by the model's b() header,
 * shown with ManeuverHeaderAdapter, and other routes become ListSpecWithTrueFlag plus ListItemSpec
 * pairs. The a() spec obtains those rows through ItemsAccessor, which runs buildItems on the bound
 * model.
 */
package com.google.android.libraries.navigation.internal.navheader;

import com.google.android.libraries.navigation.internal.curvular.bl_2;
import com.google.android.libraries.navigation.internal.curvular.bz;
import com.google.android.libraries.navigation.internal.curvular.y_2;
import com.google.android.libraries.navigation.internal.ms.w_2;
import com.google.android.libraries.navigation.internal.xf.em_2;
import com.google.android.libraries.navigation.internal.xf.er;

import java.util.List;

public final class StepListBuilder extends bl_2<com.google.android.libraries.navigation.internal.uh.b_2> {
  // Header for the first group, its remaining steps, then a group row or the steps of every later group.
  public static er buildItems(com.google.android.libraries.navigation.internal.uh.b_2 directionsListModel) {
    em_2 builder = er.j();
    List<? extends com.google.android.libraries.navigation.internal.uh.a_2> groups = directionsListModel.a();
    // With no groups the list is empty, and the header from b() is skipped as well.
    if (groups.isEmpty()) {
      return builder.g();
    }
    List<com.google.android.libraries.navigation.internal.cj.b_2> firstRoutes = groups.get(0).f();
    for (int i = 0; i < firstRoutes.size(); i++) {
      // Index 0 takes the header's place, so the first route of group 0 never gets its own pair;
      // an empty first group leaves out even the header.
      if (i == 0) {
        com.google.android.libraries.navigation.internal.tr.a_2 header = directionsListModel.b();
        // A null b() drops the header without shifting the rows that follow.
        if (header != null) {
          builder.h(y_2.a(new com.google.android.libraries.navigation.internal.navheader.ManeuverHeaderAdapter(), header));
        }
      } else {
        com.google.android.libraries.navigation.internal.cj.b_2 route = firstRoutes.get(i);
        builder.h(y_2.a(new com.google.android.libraries.navigation.internal.navheader.ListSpecWithTrueFlag(), route));
        builder.h(y_2.a(new com.google.android.libraries.navigation.internal.navheader.ListItemSpec(), route));
      }
    }
    // Example: group 0 with 3 routes, group 1 with c() false and 2 routes, group 2 with c() true
    // and 1 route yield the header, pairs for routes 1 and 2 of group 0, one SpecWithTrueFlag for
    // group 1, then one pair for group 2, eight items in all.
    for (int i = 1; i < groups.size(); i++) {
      com.google.android.libraries.navigation.internal.uh.a_2 step = groups.get(i);
      List<com.google.android.libraries.navigation.internal.cj.b_2> routes = step.f();
      for (int i2 = 0; i2 < routes.size(); i2++) {
        com.google.android.libraries.navigation.internal.cj.b_2 route2 = routes.get(i2);
        if (i2 == 0) {
          // The group row hangs on the first route, so a later group with no routes adds nothing
          // at all.
          if (!step.c()) {
            builder.h(y_2.a(new com.google.android.libraries.navigation.internal.navheader.SpecWithTrueFlag(), step));
          }
        }
        if (step.c()) {
          builder.h(y_2.a(new com.google.android.libraries.navigation.internal.navheader.ListSpecWithTrueFlag(), route2));
          builder.h(y_2.a(new com.google.android.libraries.navigation.internal.navheader.ListItemSpec(), route2));
        }
      }
    }
    return builder.g();
  }

  @Override
  public final com.google.android.libraries.navigation.internal.ms.g_2 a() {
    // ItemsAccessor is wrapped in mn.m_2 below, so the rows come from buildItems on the bound
    // model, not from anything fixed here.
    com.google.android.libraries.navigation.internal.navheader.ItemsAccessor items = com.google.android.libraries.navigation.internal.navheader.ItemsAccessor.INSTANCE;
    w_2 component = y_2.q(com.google.android.libraries.navigation.internal.p.b_2.d(com.google.android.libraries.navigation.internal.z.b_2.c(), com.google.android.libraries.navigation.internal.z.b_2.a(), com.google.android.libraries.navigation.internal.p.b_2.b));
    Boolean bool = Boolean.FALSE;
    com.google.android.libraries.navigation.internal.ms.m_2[] properties = {component,
        bz.g(com.google.android.libraries.navigation.internal.mn.c_2.SCROLLBARS, bool),
        bz.g(com.google.android.libraries.navigation.internal.mn.c_2.DIVIDER, null),
        y_2.Q(-2),
        y_2.ab(-1),
        bz.g(com.google.android.libraries.navigation.internal.mu.b_2.ITEM_ANIMATOR, null)};
    int viewType = com.google.android.libraries.navigation.internal.m.a_2.a;
    com.google.android.libraries.navigation.internal.mu.e_2 layoutManager = new com.google.android.libraries.navigation.internal.mu.e_2(1);
    // The properties array built above is attached afterwards through spec.e.
    com.google.android.libraries.navigation.internal.ms.g_2 spec = y_2.e(viewType,
        bz.g(com.google.android.libraries.navigation.internal.mu.b_2.LAYOUT_MANAGER, layoutManager),
        y_2.ac(new com.google.android.libraries.navigation.internal.mn.m_2(items)));
    spec.e(properties);
    return spec;
  }
}
