/*
 * Action handler that ManeuverHeaderAdapter attaches to the header root through cm.a_2.a; on each
 * call it casts the view model to tr.a_2 and checks that g() is non-null.
 */
package com.google.android.libraries.navigation.internal.navheader;

import com.google.android.libraries.navigation.internal.curvular.ck_2;
import com.google.common.base.Preconditions;

public final class StepActionHandler implements com.google.android.libraries.navigation.internal.cm.e_2 {
  public static final StepActionHandler INSTANCE = new StepActionHandler();

  private StepActionHandler() {
  }

  @Override
  public final void a(ck_2 viewModel, com.google.android.libraries.navigation.internal.jp.e_2 bindingActionContext) {
    com.google.android.libraries.navigation.internal.tr.a_2 bindingModel = (com.google.android.libraries.navigation.internal.tr.a_2) viewModel;
    int i = com.google.android.libraries.navigation.internal.navheader.ManeuverHeaderAdapter.ROW_INDEX;
    // This check is the whole effect: a null g() throws NullPointerException, and otherwise the
    // call returns without using bindingActionContext.
    Preconditions.checkNotNull(bindingModel.g());
  }
}
