/*
 * Header row for the step list: a() declares a view tree whose properties are bound to a tr.a_2
 * view model through the singleton accessors in this package, and c() passes the step's p() value
 * to the adapter context. The root holds a child with a ManeuverImageView and a column of three
 * rows plus a nested container from e(). StepListBuilder creates one instance for each header
 * item, and three accessors read ROW_INDEX, so using them initializes this class.
 */
package com.google.android.libraries.navigation.internal.navheader;

import com.google.android.libraries.geo.navcore.ui.header.views.ManeuverImageView;
import com.google.android.libraries.navigation.internal.curvular.bk_2;
import com.google.android.libraries.navigation.internal.curvular.bl_2;
import com.google.android.libraries.navigation.internal.curvular.bz;
import com.google.android.libraries.navigation.internal.curvular.ck_2;
import com.google.android.libraries.navigation.internal.curvular.cu;
import com.google.android.libraries.navigation.internal.curvular.cx;
import com.google.android.libraries.navigation.internal.curvular.y_2;
import com.google.common.base.Preconditions;

public final class ManeuverHeaderAdapter extends bl_2<com.google.android.libraries.navigation.internal.tr.a_2> {
  /**
   * Built once in the static block by wrapping FormattedTitleFunction with cu.b, and bound as aw
   * of the first row.
   */
  private static final cx TITLE_BINDING;
  /**
   * Assigned in the static block rather than as a constant expression, so each read from another
   * class runs this class's static initializer, which also builds TITLE_BINDING.
   */
  public static final int ROW_INDEX;

  static {
    ROW_INDEX = 0;
    TITLE_BINDING = cu.b(com.google.android.libraries.navigation.internal.navheader.FormattedTitleFunction.INSTANCE);
  }

  /**
   * The image child binds MANEUVER to DescriptorAccessor, MANEUVER_COLOR to ak.e_2.a of two g.b_2
   * values, and H to PointAccessor; the second child holds rows bound to TITLE_BINDING with
   * IconAccessor and OffsetAccessor, to DistanceAccessor with TransitIconAccessor, and to
   * FlagAccessor with ZoneIconAccessor, then a nested f around e().
   */
  @Override
  public final com.google.android.libraries.navigation.internal.ms.g_2 a() {
    // The same boxed -1 feeds ab on both the root and the second column.
    Integer i = -1;
    int imageViewMarker = ManeuverImageView.z0;
    // bz.d receives RouteStepAccessor with two style values: style 2131755609 and ee.i_2.c for the
    // first row, z.e_2.b() and ee.i_2.b for the third.
    return y_2.f(
        y_2.ab(i),
        y_2.Q(-2),
        y_2.ah(0),
        y_2.I(8388627),
        y_2.aq(com.google.android.libraries.navigation.internal.mx.a_2.e(16)),
        y_2.ak(com.google.android.libraries.navigation.internal.mx.a_2.e(16)),
        y_2.q(com.google.android.libraries.navigation.internal.z.d_2.a()),
        y_2.ag(com.google.android.libraries.navigation.internal.cm.a_2.a(com.google.android.libraries.navigation.internal.navheader.StepActionHandler.INSTANCE)),
        y_2.u(com.google.android.libraries.navigation.internal.navheader.ManeuverDetailAccessor.INSTANCE),
        y_2.c(
            y_2.Q(-2),
            y_2.aa(com.google.android.libraries.navigation.internal.z.c_2.d()),
            new com.google.android.libraries.navigation.internal.ms.e_2(ManeuverImageView.class, new com.google.android.libraries.navigation.internal.ms.m_2[]{com.google.android.libraries.navigation.internal.ac.c_2.b(), y_2.U(com.google.android.libraries.navigation.internal.z.c_2.e()), bz.h(com.google.android.libraries.geo.navcore.ui.header.views.b_2.MANEUVER, com.google.android.libraries.navigation.internal.navheader.DescriptorAccessor.INSTANCE, com.google.android.libraries.geo.navcore.ui.header.views.a_2.a), bz.i(com.google.android.libraries.geo.navcore.ui.header.views.b_2.MANEUVER_COLOR, com.google.android.libraries.navigation.internal.ak.e_2.a(com.google.android.libraries.navigation.internal.g.b_2.t, com.google.android.libraries.navigation.internal.g.b_2.i), com.google.android.libraries.geo.navcore.ui.header.views.a_2.a), y_2.H(com.google.android.libraries.navigation.internal.navheader.PointAccessor.INSTANCE)}
        )),
        y_2.f(
            y_2.ab(i),
            y_2.S(com.google.android.libraries.navigation.internal.z.c_2.e()),
            y_2.ah(1),
            y_2.j(
                y_2.H(com.google.android.libraries.navigation.internal.navheader.OffsetAccessor.INSTANCE),
                y_2.ab(-2),
                y_2.aw(TITLE_BINDING),
                y_2.ax(5),
                // 2131755609 is a style resource id
                bz.d(com.google.android.libraries.navigation.internal.navheader.RouteStepAccessor.INSTANCE, y_2.ay(2131755609), y_2.ay(com.google.android.libraries.navigation.internal.ee.i_2.c)),
                y_2.az(com.google.android.libraries.navigation.internal.navheader.IconAccessor.INSTANCE)
            ),
            y_2.j(
                y_2.ab(-2),
                y_2.aw(com.google.android.libraries.navigation.internal.navheader.DistanceAccessor.INSTANCE),
                y_2.ax(5),
                y_2.ay(com.google.android.libraries.navigation.internal.ee.i_2.f),
                y_2.az(com.google.android.libraries.navigation.internal.navheader.TransitIconAccessor.INSTANCE)
            ),
            y_2.j(
                y_2.ab(-2),
                y_2.aw(com.google.android.libraries.navigation.internal.navheader.FlagAccessor.INSTANCE),
                y_2.ax(5),
                bz.d(com.google.android.libraries.navigation.internal.navheader.RouteStepAccessor.INSTANCE, com.google.android.libraries.navigation.internal.z.e_2.b(), y_2.ay(com.google.android.libraries.navigation.internal.ee.i_2.b)),
                y_2.az(com.google.android.libraries.navigation.internal.navheader.ZoneIconAccessor.INSTANCE),
                y_2.G(bz.a(com.google.android.libraries.navigation.internal.navheader.FlagAccessor.INSTANCE))
            ),
            y_2.f(
                y_2.Q(-2),
                y_2.ah(1),
                y_2.ac(e())
            )
        )
    );
  }

  /**
   * Casts the model to tr.a_2, reads its g() step and hands step.p() to adapterContext.c together
   * with a new bo.c_2(false) spec.
   */
  @Override
  public final void c(int i, ck_2 bindingModel, bk_2 adapterContext) {
    com.google.android.libraries.navigation.internal.tr.a_2 instructionListModel = (com.google.android.libraries.navigation.internal.tr.a_2) bindingModel;
    com.google.android.libraries.navigation.internal.bo.c_2 itemSpec = new com.google.android.libraries.navigation.internal.bo.c_2(false);
    com.google.android.libraries.navigation.internal.cj.b_2 step = instructionListModel.g();
    // A null g() throws NullPointerException here, before adapterContext is touched.
    Preconditions.checkNotNull(step);
    adapterContext.c(itemSpec, step.p());
  }
}
