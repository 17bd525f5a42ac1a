/*
 * Context-aware binding function that builds the header title by formatting the string resource
 * ee.h_2.U with the view model's B() value as its only argument; ManeuverHeaderAdapter wraps it
 * with cu.b into TITLE_BINDING.
 */
package com.google.android.libraries.navigation.internal.navheader;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.libraries.navigation.internal.curvular.bq;
import com.google.android.libraries.navigation.internal.curvular.ck_2;
import com.google.common.base.Preconditions;

public final class FormattedTitleFunction implements bq {
  public static final FormattedTitleFunction INSTANCE = new FormattedTitleFunction();

  private FormattedTitleFunction() {
  }

  @Override
  public final Object a(ck_2 viewModel, Context context) {
    Object[] formatArgs = new Object[1];
    com.google.android.libraries.navigation.internal.tr.a_2 bindingModel = (com.google.android.libraries.navigation.internal.tr.a_2) viewModel;
    int i2 = com.google.android.libraries.navigation.internal.navheader.ManeuverHeaderAdapter.ROW_INDEX;
    Resources resources = context.getResources();
    int i = com.google.android.libraries.navigation.internal.ee.h_2.U;
    formatArgs[0] = bindingModel.B();
    // A null B() throws NullPointerException here, before any formatting takes place.
    Preconditions.checkNotNull(formatArgs[0]);
    // getString(id, args) fills the resource's format specifiers from formatArgs.
    return resources.getString(i, formatArgs);
  }
}
