/*
 * Groups polyline features into line draw items and turns them into drawn line groups. collect
 * appends items to the last list in batches. flush then walks every batch, splits the items by
 * repeat count and hands each group with a texture drawable to LineDrawable2.buildLines, adding
 * the result to the second output list. Single-row items use a DashedLineDrawable: either one
 * texture shared by all batches or one built per group. Runs of repeated items of one style use a
 * SolidLineDrawable. After flush, batches again holds one empty list, ready for the next collect.
 */
package com.google.android.libraries.geo.mapcore.internal.legacy.vector.gl.drawable;

import com.google.android.libraries.geo.mapcore.internal.vector.gl.GeometryUtil;
import com.google.android.libraries.geo.mapcore.renderer.LayerStyle;
import com.google.android.libraries.geo.mapcore.renderer.Point3;
import com.google.android.libraries.geo.mapcore.renderer.ProgramBinding;
import com.google.android.libraries.geo.mapcore.renderer.RenderConfig;
import com.google.android.libraries.navigation.internal.aei.DrawableCache;
import com.google.android.libraries.navigation.internal.aei.IndexMap;
import com.google.android.libraries.navigation.internal.aeg.StyleOptions;
import com.google.android.libraries.navigation.internal.aeg.StyleOptionsDefaults;
import com.google.android.libraries.navigation.internal.ow.RenderContext;
import com.google.android.libraries.navigation.internal.pl.StyleResolver;
import com.google.android.libraries.navigation.internal.po.Feature;
import com.google.android.libraries.navigation.internal.po.FeatureIterator;
import com.google.android.libraries.navigation.internal.po.FeatureStyle;
import com.google.android.libraries.navigation.internal.po.PolylineFeature;
import com.google.android.libraries.navigation.internal.po.RenderParams;
import com.google.android.libraries.navigation.internal.pv.GlRenderable;
import com.google.android.libraries.navigation.internal.xf.EqualityUtil;
import com.google.android.libraries.navigation.internal.xf.IterableUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;

public final class DrawableBatcher {
  private final RenderInput context;
  /**
   * The constructor and flush each leave one empty batch here, which collect needs because it
   * appends to the last one.
   */
  public final ArrayList<ArrayList<LineDrawItem>> batches = new ArrayList();
  private final RenderParams config;
  private final GeometryUtil geometryUtil;
  private final boolean cacheEnabled;

  public DrawableBatcher(
      RenderParams renderParams, RenderInput renderInput, GeometryUtil geometryUtil, boolean cacheEnabled) {
    this.config = renderParams;
    this.context = renderInput;
    this.geometryUtil = geometryUtil;
    this.cacheEnabled = cacheEnabled;
    this.batches.add(new ArrayList<LineDrawItem>());
  }

  public final void collect(FeatureIterator featureIterator, StyleResolver styleResolver) {
    while (featureIterator.hasNext()) {
      Feature feature = featureIterator.current();
      StyleOptions defaultOptions = StyleOptionsDefaults.DEFAULT;
      FeatureStyle resolvedStyle = styleResolver.resolve(feature, defaultOptions);
      // Collection stops at the first feature that is not of type 8 or is hidden, and leaves the
      // iterator on that feature without advancing it.
      if (feature.getFeatureType() != 8 || PolylineFeature.isHidden(feature, resolvedStyle)) {
        return;
      }
      if (PolylineFeature.hasPolylines(feature, resolvedStyle)) {
        PolylineFeature polylineFeature = (PolylineFeature) feature;
        ArrayList<LineDrawItem> lastBatch = (ArrayList<LineDrawItem>) IterableUtil.getLast(this.batches);
        // The style is resolved a second time for the texture info, while the item keeps the first
        // resolved style.
        FeatureStyle resolve = styleResolver.resolve(polylineFeature, defaultOptions);
        Point3 textureInfo = GlRenderable.createPoint3(polylineFeature, resolve);
        // Every collected item starts with a repeat count of 1.
        lastBatch.add(new LineDrawItem(polylineFeature, resolvedStyle, textureInfo, 1));
      }
      // Features without polylines are skipped but still advance the iterator.
      featureIterator.next();
    }
  }

  public final void flush(LayerStyle layerStyle, RenderContext renderContext, ProgramBinding programBinding, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3) {
    Iterator<ArrayList<LineDrawItem>> it = this.batches.iterator();
    while (it.hasNext()) {
      // Only the first non-empty batch triggers work. The body then processes every batch in the
      // list and returns, so a list of only empty batches does nothing.
      if (!it.next().isEmpty()) {
        ArrayList<ArrayList<LineDrawItem>> list = this.batches;
        // Texture row limit: a reported size of 1 or less falls back to 256, and anything else is
        // rounded down to a power of two, so 3000 becomes 2048.
        int i = RenderConfig.getInstance().maxTextureSize;
        if (i <= 1) {
          i = 256;
        }
        else {
          i = Integer.highestOneBit(i);
        }
        // A single texture shared by all single-row styles, built only when it fits.
        DashedLineDrawable sharedDrawable = null;
        if (this.cacheEnabled) {
          IndexMap map = new IndexMap();
          float n = 1.0f;
          for (int size2 = list.size(), j = 0; j < size2; ++j) {
            ListIterator<LineDrawItem> listIterator = list.get(j).listIterator();
            while (listIterator.hasNext()) {
              final LineDrawItem lineDrawItem = listIterator.next();
              LineStyleKey styleKey = lineDrawItem.styleKey;
              // Only single-row styles are counted, and their widest extent sizes the shared
              // texture.
              if (styleKey.getRepeatCount() <= 1) {
                n = Math.max(n, lineDrawItem.extent);
                StrokeStyle key = lineDrawItem.styleKey;
                if (!map.containsKey(key)) {
                  map.add(key, map.size);
                }
              }
            }
          }
          int size3 = map.size;
          // Each style needs two texture rows, so a limit of 2048 fits up to 1024 styles. Beyond
          // that, sharedDrawable stays null and each group builds its own texture.
          if (size3 + size3 <= i) {
            sharedDrawable = DashedLineDrawable.fromIndexMap(map, n);
          }
        }
        // The cache lives only for this call and is keyed by style key, whose equality compares
        // segments, so repeated runs with equal segments reuse one solid texture.
        final DrawableCache drawableCache = new DrawableCache();
        final ArrayList<LineDrawItem> singleItems = EqualityUtil.newArrayList();
        ArrayList<LineDrawItem> repeatedItems = EqualityUtil.newArrayList();
        // Distinct single-row styles in the pending group; the count bounds the texture that
        // fromItems would build for it.
        final HashSet<StrokeStyle> set = new HashSet<StrokeStyle>();
        for (int size4 = list.size(), k = 0; k < size4; ++k) {
          // Reset for each batch, so a run of repeated items never spans two batches.
          FeatureStyle previousStyle = null;
          for (ListIterator<LineDrawItem> listIterator2 = list.get(k).listIterator(); listIterator2.hasNext(); ) {
            LineDrawItem item = listIterator2.next();
            BaseLineStyleKey key2 = item.styleKey;
            final int type = key2.type;
            final FeatureStyle style = key2.style;
            // Items of type 1 always pass, and the others are dropped unless their style has a
            // renderable line style.
            if (type == 1 || LineStyles.hasLineStyle(style) && LineStyles.isRenderable(style)) {
              StrokeStyle strokeStyle = item.styleKey;
              if (strokeStyle.getRepeatCount() > 1) {
                FeatureStyle currentStyle = strokeStyle.style;
                // A change of style ends the current run of repeated items.
                if (previousStyle != null && !currentStyle.equals(previousStyle)) {
                  LineDrawItem first = repeatedItems.get(0);
                  SolidLineDrawable drawable;
                  if (!this.cacheEnabled) {
                    drawable = SolidLineDrawable.create(first, this.config);
                  }
                  else if (drawableCache.containsKey(first.styleKey)) {
                    drawable = (SolidLineDrawable) drawableCache.get(first.styleKey);
                  }
                  else {
                    drawable = SolidLineDrawable.create(first, this.config);
                    drawableCache.put(first.styleKey, drawable);
                  }
                  arrayList2.add(LineDrawable2.buildLines(this.geometryUtil, this.config, this.context, repeatedItems, drawable, layerStyle, renderContext, programBinding, first.textureInfo, arrayList, arrayList3));
                  repeatedItems = EqualityUtil.newArrayList();
                }
                previousStyle = currentStyle;
                repeatedItems.add(item);
              }
              else {
                final int size5 = set.size();
                // Emit the pending items before the texture would outgrow the maximum size.
                if (size5 + size5 >= i) {
                  // With a limit of 2048, a group is emitted once it already holds 1024 distinct
                  // styles, before the new item is added, so a per-group texture never needs more
                  // row pairs than that.
                  DashedLineDrawable drawable = (sharedDrawable != null) ? sharedDrawable : DashedLineDrawable.fromItems(singleItems);
                  arrayList2.add(LineDrawable2.buildLines(this.geometryUtil, this.config, this.context, singleItems, drawable, layerStyle, renderContext, programBinding, singleItems.get(0).textureInfo, arrayList, arrayList3));
                  singleItems.clear();
                  set.clear();
                }
                singleItems.add(item);
                set.add(strokeStyle);
              }
            }
          }
          // Leftover groups are emitted per batch, first the single-row items and then the last
          // repeated run, so neither group carries into the next batch.
          set.clear();
          if (!singleItems.isEmpty()) {
            DashedLineDrawable drawable = (sharedDrawable != null) ? sharedDrawable : DashedLineDrawable.fromItems(singleItems);
            arrayList2.add(LineDrawable2.buildLines(this.geometryUtil, this.config, this.context, singleItems, drawable, layerStyle, renderContext, programBinding, singleItems.get(0).textureInfo, arrayList, arrayList3));
            singleItems.clear();
          }
          if (!repeatedItems.isEmpty()) {
            LineDrawItem first = repeatedItems.get(0);
            SolidLineDrawable drawable;
            if (!this.cacheEnabled) {
              drawable = SolidLineDrawable.create(first, this.config);
            }
            else if (drawableCache.containsKey(first.styleKey)) {
              drawable = (SolidLineDrawable) drawableCache.get(first.styleKey);
            }
            else {
              drawable = SolidLineDrawable.create(first, this.config);
              drawableCache.put(first.styleKey, drawable);
            }
            arrayList2.add(LineDrawable2.buildLines(this.geometryUtil, this.config, this.context, repeatedItems, drawable, layerStyle, renderContext, programBinding, first.textureInfo, arrayList, arrayList3));
            repeatedItems.clear();
          }
        }
        // Batches are emptied and replaced by one fresh empty batch with spare capacity trimmed,
        // so the next collect starts clean.
        for (int size6 = list.size(), l = 0; l < size6; ++l) {
          list.get(l).clear();
        }
        list.clear();
        list.add(new ArrayList<LineDrawItem>());
        list.trimToSize();
        return;
      }
    }
  }
}
