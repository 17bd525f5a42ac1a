/*
 * Turns one decoded vector tile, or a raster tile through applyTileData, into render entities for
 * the MapRenderer, and keeps those entities in step with the camera, styles and render mode.
 * createFromModel constructs the tile and then runs buildTile. buildTile resolves labels, routes
 * features by kind into area, raster, road, line and point drawables, adds buildings and a closing
 * stencil entity, and records vertex and memory totals. The renderEntities list is the central
 * shared state: acquire hands it to the renderer on the first hold, and release removes and frees
 * it on the last. In between, updateForCamera, setRenderMode, setFadeIn and updateStyles change
 * shader state and visibility in place rather than rebuilding geometry.
 */
package com.google.android.libraries.geo.mapcore.internal.legacy.vector.gl.drawable;

import tracecompat.TraceCompat;

import android.content.res.Resources;
import android.os.Trace;
import android.view.animation.AnimationUtils;

import com.google.android.libraries.geo.mapcore.api.model.Bounds;
import com.google.android.libraries.geo.mapcore.api.model.IntPoint;
import com.google.android.libraries.geo.mapcore.api.model.Polyline;
import com.google.android.libraries.geo.mapcore.api.model.Projection;
import com.google.android.libraries.geo.mapcore.api.model.TileDescriptor;
import com.google.android.libraries.geo.mapcore.api.model.TileTypeConfig;
import com.google.android.libraries.geo.mapcore.api.model.TileTypeConfigImpl;
import com.google.android.libraries.geo.mapcore.internal.legacy.internal.vector.gl.RoadStrokeShaderState;
import com.google.android.libraries.geo.mapcore.internal.legacy.internal.vector.gl.RoadStyleTextureBuilder;
import com.google.android.libraries.geo.mapcore.internal.vector.gl.GeometryUtil;
import com.google.android.libraries.geo.mapcore.internal.vector.gl.MeshBuilder;
import com.google.android.libraries.geo.mapcore.renderer.AbstractRenderable;
import com.google.android.libraries.geo.mapcore.renderer.BuildingDrawOrder;
import com.google.android.libraries.geo.mapcore.renderer.BuildingShaderState;
import com.google.android.libraries.geo.mapcore.renderer.ClientDrawOrder;
import com.google.android.libraries.geo.mapcore.renderer.Dimensions3;
import com.google.android.libraries.geo.mapcore.renderer.FadeAnimation;
import com.google.android.libraries.geo.mapcore.renderer.FloatUniform;
import com.google.android.libraries.geo.mapcore.renderer.GpuResource;
import com.google.android.libraries.geo.mapcore.renderer.ImageryDrawOrder;
import com.google.android.libraries.geo.mapcore.renderer.IndoorDrawOrder;
import com.google.android.libraries.geo.mapcore.renderer.LayerStyle;
import com.google.android.libraries.geo.mapcore.renderer.MapRenderer;
import com.google.android.libraries.geo.mapcore.renderer.NamedRenderLayer;
import com.google.android.libraries.geo.mapcore.renderer.OverlayDrawOrder;
import com.google.android.libraries.geo.mapcore.renderer.Point3;
import com.google.android.libraries.geo.mapcore.renderer.ProgramBinding;
import com.google.android.libraries.geo.mapcore.renderer.RawTextureImage;
import com.google.android.libraries.geo.mapcore.renderer.RenderBatch2;
import com.google.android.libraries.geo.mapcore.renderer.RenderConfig;
import com.google.android.libraries.geo.mapcore.renderer.RenderEntity;
import com.google.android.libraries.geo.mapcore.renderer.RenderLayer;
import com.google.android.libraries.geo.mapcore.renderer.RenderPass;
import com.google.android.libraries.geo.mapcore.renderer.RenderState;
import com.google.android.libraries.geo.mapcore.renderer.RenderStateMarker;
import com.google.android.libraries.geo.mapcore.renderer.RenderType;
import com.google.android.libraries.geo.mapcore.renderer.SamplerTexture;
import com.google.android.libraries.geo.mapcore.renderer.StencilDrawOrder;
import com.google.android.libraries.geo.mapcore.renderer.TextureAtlas;
import com.google.android.libraries.geo.mapcore.renderer.TileStencilEntity;
import com.google.android.libraries.geo.mapcore.renderer.TrafficDrawOrder;
import com.google.android.libraries.geo.mapcore.renderer.TransitDrawOrder;
import com.google.android.libraries.geo.mapcore.renderer.UserMapsDrawOrder;
import com.google.protobuf.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.acj.bg_2;
import com.google.android.libraries.navigation.internal.acj.bj_2;
import com.google.android.libraries.navigation.internal.acj.z_2;
import com.google.android.libraries.navigation.internal.camera.NotificationRequest2;
import com.google.android.libraries.navigation.internal.clock.Clock;
import com.google.android.libraries.navigation.internal.fetch.TextureFetcher;
import com.google.android.libraries.navigation.internal.filter.LayerFilter;
import com.google.android.libraries.navigation.internal.id.Diagnostics;
import com.google.android.libraries.navigation.internal.indoor.IndoorTileState;
import com.google.android.libraries.navigation.internal.labels.LabelAnchor;
import com.google.android.libraries.navigation.internal.labels.LabelCollector;
import com.google.android.libraries.navigation.internal.labels.LabelEvent;
import com.google.android.libraries.navigation.internal.labels.LabelFactory;
import com.google.android.libraries.navigation.internal.labels.LabelSource;
import com.google.android.libraries.navigation.internal.logging.ErrorLog;
import com.google.android.libraries.navigation.internal.matrix.Matrix3;
import com.google.android.libraries.navigation.internal.metrics.Counter;
import com.google.android.libraries.navigation.internal.metrics.Timer;
import com.google.android.libraries.navigation.internal.metrics.TimerSession;
import com.google.android.libraries.navigation.internal.metricskeys.CacheGate;
import com.google.android.libraries.navigation.internal.metricsprovider.Reporter;
import com.google.android.libraries.navigation.internal.overlay.OverlayOptions;
import com.google.android.libraries.navigation.internal.overlay.OverlayTile;
import com.google.android.libraries.navigation.internal.registry.IndoorRegistry;
import com.google.android.libraries.navigation.internal.registry.TileHandle;
import com.google.android.libraries.navigation.internal.registry.TileRegistryImpl;
import com.google.android.libraries.navigation.internal.renderables.AnchoredRenderable;
import com.google.android.libraries.navigation.internal.renderables.GlRenderable;
import com.google.android.libraries.navigation.internal.renderables.Material;
import com.google.android.libraries.navigation.internal.renderables.PlacementConfig;
import com.google.android.libraries.navigation.internal.renderables.PolylineAnchor;
import com.google.android.libraries.navigation.internal.span.Span;
import com.google.android.libraries.navigation.internal.styles.StyleEntry;
import com.google.android.libraries.navigation.internal.styles.StyleResolver;
import com.google.android.libraries.navigation.internal.textures.TextureIds;
import com.google.android.libraries.navigation.internal.tilemodel.ColorValue;
import com.google.android.libraries.navigation.internal.tilemodel.Feature;
import com.google.android.libraries.navigation.internal.tilemodel.FeatureIterator;
import com.google.android.libraries.navigation.internal.tilemodel.FeatureStyle;
import com.google.android.libraries.navigation.internal.tilemodel.LabelContext;
import com.google.android.libraries.navigation.internal.tilemodel.LabelContextBuilder;
import com.google.android.libraries.navigation.internal.tilemodel.LabelGeometry;
import com.google.android.libraries.navigation.internal.tilemodel.LabelStyle;
import com.google.android.libraries.navigation.internal.tilemodel.RasterTileModel;
import com.google.android.libraries.navigation.internal.tilemodel.RegionRule;
import com.google.android.libraries.navigation.internal.tilemodel.RenderParams;
import com.google.android.libraries.navigation.internal.tilemodel.RoadFeature;
import com.google.android.libraries.navigation.internal.tilemodel.StyleOverrides;
import com.google.android.libraries.navigation.internal.tilemodel.StyleSheet;
import com.google.android.libraries.navigation.internal.tilemodel.StyleTable;
import com.google.android.libraries.navigation.internal.tilemodel.Tile;
import com.google.android.libraries.navigation.internal.tilemodel.TileId;
import com.google.android.libraries.navigation.internal.tilemodel.TileKey;
import com.google.android.libraries.navigation.internal.tilemodel.TileModel;
import com.google.android.libraries.navigation.internal.tilemodel.TileRegistry;
import com.google.android.libraries.navigation.internal.tilemodel.TileSource;
import com.google.android.libraries.navigation.internal.tilemodel.TileStyleData;
import com.google.android.libraries.navigation.internal.tilemodel.TileUtil;
import com.google.android.libraries.navigation.internal.tilemodel.VectorTileModel;
import com.google.android.libraries.navigation.internal.tileproto.AreaLabelProto;
import com.google.android.libraries.navigation.internal.tileproto.BuildingProto;
import com.google.android.libraries.navigation.internal.tileproto.BuildingProtoExtensions;
import com.google.android.libraries.navigation.internal.tileproto.BuildingSet;
import com.google.android.libraries.navigation.internal.tileproto.FeatureOptions;
import com.google.android.libraries.navigation.internal.tileproto.LabelProto;
import com.google.android.libraries.navigation.internal.tileproto.LineLabelProto;
import com.google.android.libraries.navigation.internal.tileproto.RasterMetadata;
import com.google.android.libraries.navigation.internal.tileproto.Shape2;
import com.google.android.libraries.navigation.internal.tileproto.ShapeProto;
import com.google.android.libraries.navigation.internal.tileproto.TileProtoExtensions;
import com.google.android.libraries.navigation.internal.tilerender.RenderableTile;
import com.google.android.libraries.navigation.internal.tilerender.TileSourceInfo;
import com.google.android.libraries.navigation.internal.tilerender.UpdateResult;
import com.google.android.libraries.navigation.internal.tiletypes.TileType;
import com.google.android.libraries.navigation.internal.trace.TraceSection;
import com.google.android.libraries.navigation.internal.trace.Tracing;
import com.google.android.libraries.navigation.internal.tracer.Tracer;
import com.google.android.libraries.navigation.internal.xd.bs;
import com.google.android.libraries.navigation.internal.xd.bx;
import com.google.android.libraries.navigation.internal.xf.em_2;
import com.google.android.libraries.navigation.internal.xf.er;
import com.google.android.libraries.navigation.internal.xf.ez;
import com.google.android.libraries.navigation.internal.xf.go;
import com.google.android.libraries.navigation.internal.xf.ht;
import com.google.android.libraries.navigation.internal.xf.jz;
import com.google.android.libraries.navigation.internal.xf.ls;
import com.google.android.libraries.navigation.internal.xf.lx;
import com.google.android.libraries.navigation.internal.xf.mm_2;
import com.google.android.libraries.navigation.internal.zorder.AnchorPoint;
import com.google.android.libraries.navigation.internal.zorder.ZOrderOverride;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One instance holds everything drawn for a single tile. Its fields fall into three groups: shader
 * states shared by all of the tile's drawables, drawable lists built once by buildTile, and
 * per-frame scratch state. Methods that touch renderEntities or the drawable lists either are
 * synchronized or lock on the instance, because building, acquiring and releasing can overlap with
 * render-thread calls.
 */
public final class GlVectorTile implements RenderableTile, LabelSource, OverlayTile {
   public static final int DEFAULT_VALUE;
   private static final bs MEMOIZED_SUPPLIER;
   /**
    * vertexCount and memorySize are computed once at the end of buildTile and only increased
    * afterwards, by applyTileData. The getters return these stored totals and never recount the
    * drawables.
    */
   private int vertexCount;
   private int memorySize;
   /**
    * tileHandle and registry are set together in buildTile, right after the handle is put into the
    * registry's handles map. release clears both together after removing that entry, so a non-null
    * tileHandle means its id is still mapped.
    */
   private TileHandle tileHandle;
   private TileRegistry registry;
   private int zoom;
   /**
    * Each drawable list stays null unless buildTile finds that the layer filter admits its feature
    * kinds. All of them become null again in release. sumVertexCount and sumMemorySize count a
    * null list as zero, so the totals stay valid for filtered-out kinds.
    */
   private ArrayList rasterDrawables;
   private ArrayList pointDrawables;
   private ArrayList roadDrawables;
   private ArrayList indoorLineDrawables;
   private long updateTime = 0L;
   /**
    * getZoom returns the tile zoom, but lastZoom holds the last camera zoom seen by
    * updateForCamera. Starting at -1 makes the first camera update take the full zoom-dependent
    * path, because a real camera zoom differs from it.
    */
   private float lastZoom = -1.0F;
   /**
    * The same FloatUniform instance is passed to every RasterDrawable created for this tile, both
    * in buildTile and in applyTileData.
    */
   private final FloatUniform rasterOpacity = new FloatUniform();
   /**
    * textureStyleState is left null for RasterTileModel tiles unless applyTileData receives a
    * z-order override. release sets it to null. refreshStyles, setFadeIn and applyTileData all
    * cope with the null.
    */
   private GmmTextureStyleIdShaderState textureStyleState = null;
   private final FloatUniform lineOpacity = new FloatUniform();
   /**
    * Passed to the indoor line batcher's build. The constructor sets it to 0 for tiles whose
    * coords carry an indoor level.
    */
   private final FloatUniform indoorLineOpacity = new FloatUniform();
   /**
    * Created in the constructor, adjusted by applyZoom on every zoom change, and set to null in
    * release. After release, applyZoom therefore does nothing.
    */
   private RoadStrokeShaderState roadStrokeState = null;
   private final BuildingShaderState gmmStyleState = new BuildingShaderState();
   private final PointGeometryShaderState pointGeometryState = new PointGeometryShaderState();
   private ArrayList areaDrawables = ht.d();
   /**
    * Collects building shapes and the shapes produced by the area and line builders. Public so
    * that code outside the tile can read the shapes.
    */
   public final ArrayList shapes = ht.d();
   public final ArrayList rasterMetadata = ht.d();
   /**
    * roadCounts and buildingCounts accumulate entity, size and memory figures for geometry that is
    * not held in a drawable list. buildTile adds them into vertexCount and memorySize.
    */
   private final Dimensions3 roadCounts = new Dimensions3();
   private final Dimensions3 buildingCounts = new Dimensions3();
   /**
    * Accumulates the tile's label names. labelSet is rebuilt from this list in buildTile and again
    * after a successful in-place restyle.
    */
   private final ArrayList labelNames = ht.d();
   private ez labelMap = lx.b;
   /**
    * labelSet and protoLabels are volatile because collectLabels and getLabels can read them while
    * buildTile or updateStyles replace them.
    */
   public volatile er labelSet;
   private volatile er protoLabels;
   /**
    * nameList and rulesList are set by buildTile. keyList is set only by applyTileData. Each
    * starts out as the same value assigned in the constructor.
    */
   private er nameList;
   private er keyList;
   private er rulesList;
   /**
    * True once any road group, batched line list or indoor line exists. updateStyles restyles in
    * place only while this is false.
    */
   private boolean hasPointsOrLines;
   /**
    * Counts outstanding acquire calls. Only the 0→1 transition in acquire and the 1→0 transition
    * in release touch the renderer.
    */
   private final AtomicInteger holdCount;
   private boolean ready;
   /**
    * Set by updateForCamera and copied into the building shader state by setRenderMode.
    */
   private boolean inOverview;
   /**
    * Scratch buffer that the camera fills in updateForCamera, so no array is allocated per frame.
    * Index 2 decides inOverview.
    */
   private final float[] cameraVec;
   /**
    * Starts at 1. hasCustomRenderMode reports any other value, and setRenderMode returns early
    * when the mode does not change.
    */
   private int renderMode;
   private final ArrayList renderEntities;
   /**
    * setRenderMode and release treat entries here the same way as renderEntities, for visibility
    * changes and for removal from the renderer.
    */
   private final HashSet pendingEntities;
   /**
    * Scratch matrix that applyStrokeStyles rewrites for each line group. It is copied out, not
    * shared, so reusing it across groups is fine.
    */
   private final Matrix3 matrix;
   private final RenderParams params;
   private final StyleSet styleSet;
   private final TileType featureType;
   /**
    * startTime and endTime receive the stale and expire times from createFromModel, with -1
    * meaning absent. isStale and isExpired test these fields.
    */
   private final long startTime;
   private final long endTime;
   private final TileSourceInfo sourceInfo;
   public final ShapeProto[] labelShapes;
   private final TileTypeConfig mapModel;
   private final ez cacheExpiry;
   /**
    * Built by TileTypeConfigImpl.createTracker for this tile type. Its g method is called at the
    * end of every updateForCamera.
    */
   private final com.google.android.libraries.navigation.internal.xd.ap viewBounds;
   private final MapRenderer renderer;
   private final IndoorRegistry executor;
   /**
    * Only tiles whose coords carry an indoor level get an IndoorTileState. setRenderMode,
    * setFocused and release skip their indoor steps when it is null.
    */
   private IndoorTileState renderContext;
   /**
    * Only created when the renderer reports supportsConfigurableTextures. Every use is guarded by
    * a null check.
    */
   private GmmConfigurableTextureStyleIdShaderState configTextureState;
   private final GmmStyleIdShaderState styleIdState;
   private final GmmStyleTextureShaderState styleTextureState;
   public final TileDescriptor tileInfo;
   public final TileSource tileSource;
   private TileStyleData tileData;
   private final int tileIndex;
   /**
    * The integer zoom at which textures were last loaded. reloadTextures loads for this zoom, and
    * updateForCamera advances it when the camera crosses an integer zoom.
    */
   private int baseZoom;
   private final TextureFetcher fetcher;

   static {
      DEFAULT_VALUE = 0;
      MEMOIZED_SUPPLIER = bx.a(EmptyTileSupplier.INSTANCE);
   }

   /**
    * Sets up shader states and style bookkeeping but builds no geometry; createFromModel calls
    * buildTile afterwards. tileData may be null, in which case no style table or overrides reach
    * the resolver. When tileData and the tile disagree on style fingerprint, a mismatch counter is
    * bumped but construction continues.
    */
   public GlVectorTile(RenderParams params, MapRenderer renderer, IndoorRegistry executor, Resources resources,
         TileModel tileModel, TileSource tileSource, int tileIndex, TileStyleData tileData, long startTime,
         long endTime, TileSourceInfo sourceInfo, ShapeProto[] labelShapes, Reporter reporter,
         TextureFetcher fetcher, TileTypeConfig mapModel, ez cacheExpiry) {
      int emptySize = er.d;
      er empty = ls.a;
      this.labelSet = empty;
      this.protoLabels = empty;
      this.nameList = empty;
      this.keyList = empty;
      this.rulesList = empty;
      this.hasPointsOrLines = false;
      this.holdCount = new AtomicInteger(0);
      this.ready = true;
      this.inOverview = false;
      this.cameraVec = new float[3];
      this.renderMode = 1;
      this.renderEntities = ht.d();
      this.pendingEntities = mm_2.c();
      this.matrix = new Matrix3();
      this.params = params;
      ColorValue coords = params.coords;
      this.styleSet = new StyleSet(coords, tileModel.getTileType());
      this.featureType = tileModel.getTileType();
      this.startTime = startTime;
      this.endTime = endTime;
      this.sourceInfo = sourceInfo;
      this.labelShapes = labelShapes;
      this.mapModel = mapModel;
      this.cacheExpiry = cacheExpiry;
      TileType tileType = tileModel.getTileType();
      this.viewBounds = ((TileTypeConfigImpl) mapModel).createTracker(tileType);
      this.renderer = renderer;
      this.executor = executor;
      // Indoor tiles register their state with the IndoorRegistry passed in as executor. Indoor
      // lines start at zero opacity.
      if (coords.indoorLevel != null) {
         this.renderContext = new IndoorTileState(TileUtil.indoorKey(coords), executor);
         this.indoorLineOpacity.set(0.0F);
      }

      // Raster tile models get no texture style state here; applyTileData creates one only when a
      // z-order override is given.
      if (!(tileModel instanceof RasterTileModel)) {
         this.textureStyleState = new GmmTextureStyleIdShaderState();
      }

      if (renderer.supportsConfigurableTextures) {
         this.configTextureState = new GmmConfigurableTextureStyleIdShaderState();
      }

      this.styleIdState = new GmmStyleIdShaderState();
      this.styleTextureState = new GmmStyleTextureShaderState(GmmStyleTextureShaderState.StyleTextureShaderProgram.class);
      // Without Resources the density falls back to 1.0, so widths are computed as if at one pixel
      // per density unit.
      float density = resources != null ? resources.getDisplayMetrics().density : 1.0F;
      new RoadStyleTextureBuilder(density, coords.zoom);
      Class<RoadStrokeShaderState.RoadShaderProgram> programClass = RoadStrokeShaderState.RoadShaderProgram.class;
      // Shift binds looser than subtraction, so this is 1 << (max(level, 4) - 4). For level 6 the
      // factor is 4, giving a base width of 4 × 2048 = 8192; any level at or below 4 gives 2048.
      float widthScale = 1 << Math.max(params.getLevel(), 4) - 4;
      this.roadStrokeState = new RoadStrokeShaderState(programClass, widthScale * 2048.0F);
      this.tileInfo = tileModel.getDescriptor();
      this.tileSource = tileSource;
      if (tileData != null) {
         StyleTable styleTable = tileData.styleTable;
         if (tileModel instanceof VectorTileModel) {
            VectorTileModel vectorTile = (VectorTileModel) tileModel;
            // A fingerprint mismatch means the tile was unpacked against a different style table
            // from the one now in use. The only lasting effect here is the STYLE_MISMATCH counter,
            // keyed by the tile type's number.
            if (!Arrays.equals(vectorTile.styleFingerprint, styleTable.getFingerprint())) {
               try {
                  vectorTile.tileType.name();
                  vectorTile.getStyleVersion();
                  z_2.v(vectorTile.styleFingerprint).G();
                  z_2.v(styleTable.getFingerprint()).G();
                  if (reporter != null) {
                     ((Counter) reporter.get(CacheGate.STYLE_MISMATCH)).increment(vectorTile.tileType.number);
                  }
               } catch (Exception e) {
                  // Only I/O failures are reported; anything else propagates.
                  if (!(e instanceof IOException)) {
                     throw e;
                  }
                  // After an IOException is logged, construction carries on, so recording this
                  // metric cannot stop tile creation.
                  ErrorLog.report("Error while recording tile unpack style mismatch metrics", '\u02e4');
               }
            }
         }

         // tileData is stored only when non-null. buildTile then reads a null style table and null
         // overrides from it.
         this.tileData = tileData;
      }

      this.tileIndex = tileIndex;
      this.baseZoom = coords.zoom;
      this.lineOpacity.value = -1.1F;
      this.fetcher = fetcher;
      bx.a(new ComponentType(this, tileIndex, params, tileModel));
   }

   /**
    * Times the whole build and, for GMM_VECTOR_BASE tiles only, a second base-tile timer. An
    * OutOfMemoryError inside buildTile is logged, and the partly built tile is still returned with
    * its timers stopped. The trace span is closed on both the normal and the throwing path.
    */
   public static GlVectorTile createFromModel(VectorTileModel tileModel, TileSource tileSource, LayerFilter filter,
         MapRenderer renderer, Reporter reporter, IndoorRegistry executor, Resources resources,
         TileStyleData tileData, TileRegistry tileRegistry, TileSourceInfo sourceInfo, TextureFetcher fetcher,
         TileTypeConfig mapModel, boolean highQualityAreas, boolean legacyMode, OverlayOptions overlayOptions,
         boolean useStyleTextures, boolean batchLines) {
      TileType tileType = tileModel.tileType;
      Span span = Tracer.beginSpan("GlVectorTile.createFromModel ", tileType);
      GlVectorTile tile;
      try {
         TimerSession timer = ((Timer) reporter.get(CacheGate.TILE_CREATE_TIMER)).start();
         TimerSession baseTimer = tileType == TileType.GMM_VECTOR_BASE
               ? ((Timer) reporter.get(CacheGate.BASE_TILE_CREATE_TIMER)).start()
               : null;
         RenderParams tileParams = tileModel.params;
         int tileIndex = tileParams.index;
         // Stale and expire times are read only when their presence bits in the metadata (0x40 and
         // 0x20) are set. Otherwise -1 is passed, which isStale and isExpired treat as never.
         long staleTime = (tileModel.getMetadata().bitField0 & 0x40) != 0 ? tileModel.getMetadata().staleTime : -1L;
         long expireTime = (tileModel.getMetadata().bitField0 & 0x20) != 0 ? tileModel.getMetadata().expireTime : -1L;
         ShapeProto[] shapeProtos = tileModel.shapeProtos;
         ez expiry = tileModel.expiry;
         String version = tileModel.getMetadata().version;
         tile = new GlVectorTile(tileParams, renderer, executor, resources, tileModel, tileSource, tileIndex, tileData,
               staleTime, expireTime, sourceInfo, shapeProtos, reporter, fetcher, mapModel, expiry);
         // buildTile fills this map while creating area drawables. Only after the build is it
         // frozen into labelMap, so getLabelMap returns a fixed snapshot.
         HashMap styleMap = jz.i();
         try {
            tile.buildTile(tileModel, filter, resources, tileRegistry, fetcher, highQualityAreas, overlayOptions,
                  styleMap, useStyleTextures, batchLines);
         } catch (OutOfMemoryError e) {
            android.util.Log.e("GlVectorTile", String.format("Could not load tile : %s", tileModel.getDebugName()));
         }

         timer.stop();
         if (baseTimer != null) {
            baseTimer.stop();
         }

         tile.labelMap = ez.k(styleMap);
      } catch (Throwable e) {
         // If closing the span also fails, that failure is attached to the original as suppressed,
         // so the first error is the one that propagates.
         try {
            span.close();
         } catch (Throwable suppressed) {
            e.addSuppressed(suppressed);
         }
         throw e;
      }

      span.close();
      return tile;
   }

   /**
    * Adds the vertex count of each drawable. A null list gives 0, so lists skipped by the layer
    * filter add nothing.
    */
   private static int sumVertexCount(List<SizedDrawable> drawables) {
      int count = 0;
      if (drawables != null) {
         Iterator iterator = drawables.iterator();
         while (iterator.hasNext()) {
            count += ((SizedDrawable) iterator.next()).getVertexCount();
         }
      }

      return count;
   }

   /**
    * A non-null list costs a flat 24 plus each drawable's own size; a null list costs 0. For
    * example, two drawables of 100 and 50 give 24 + 150 = 174, and an empty list still gives 24.
    */
   private static int sumMemorySize(List<SizedDrawable> drawables) {
      int size;
      if (drawables != null) {
         Iterator iterator = drawables.iterator();
         size = 24;

         while (iterator.hasNext()) {
            size += ((SizedDrawable) iterator.next()).getMemorySize();
         }
      } else {
         size = 0;
      }

      return size;
   }

   /**
    * Picks the draw order from the tile type's ordinal. Listed ordinals map to specific layers,
    * and every other type falls back to OverlayDrawOrder.UNCATEGORIZED. buildTile's stencil switch
    * repeats this mapping except for ordinal 1.
    */
   private final LayerStyle getLayerStyle() {
      TileType unknownType = TileType.UNKNOWN;
      switch (this.featureType.ordinal()) {
         case 1:
            return RenderLayer.Z_SORTED;
         case 11:
            return UserMapsDrawOrder.MY_MAPS;
         case 22:
            return OverlayDrawOrder.AREA_HIGHLIGHT;
         case 24:
            return OverlayDrawOrder.MAJOR_EVENT;
         case 26:
            return OverlayDrawOrder.SEARCH_RESULTS;
         case 35:
            return OverlayDrawOrder.COVID19;
         case 39:
            return OverlayDrawOrder.AIR_QUALITY_HEATMAP;
         case 43:
            return OverlayDrawOrder.CRISIS_WILDFIRES;
         default:
            return OverlayDrawOrder.UNCATEGORIZED;
      }
   }

   private final er labelTagSet() {
      return er.p(this.labelNames);
   }

   /**
    * Updates road stroke uniforms from the camera zoom relative to the tile zoom. Example with
    * tile zoom 14 and camera 15.5: delta is 1.5, so the width scale is baseWidth × 2^-1.5 × 1.25 ≈
    * 0.442 × baseWidth. lower is 1, upper is 2 and fraction is 0.5. Does nothing once release has
    * cleared the stroke state.
    */
   private final void applyZoom(float cameraZoom) {
      RoadStrokeShaderState strokeState = this.roadStrokeState;
      if (strokeState != null) {
         float tileZoom = this.params.coords.zoom;
         strokeState.zoom = cameraZoom;
         float delta = cameraZoom - tileZoom;
         float scale = (float) Math.pow(2.0, -delta);
         strokeState.widthScale = strokeState.baseWidth * scale * 1.25F;
         float fraction;
         int lower;
         int upper;
         // delta is clamped into three regimes. At three or more zoom levels above the tile it
         // pins to levels 2 and 3 with fraction 1. Below the tile zoom it pins to levels 0 and 1
         // with fraction 0. In between, the integer and fractional parts of delta pick the pair.
         if (delta >= 3.0F) {
            fraction = 1.0F;
            lower = 2;
            upper = 3;
         } else {
            fraction = 0.0F;
            if (delta < 0.0F) {
               upper = 1;
               lower = 0;
            } else {
               lower = (int) delta;
               upper = lower + 1;
               fraction = delta - lower;
            }
         }

         float[] interpolation = strokeState.interpolation;
         interpolation[0] = fraction;
         float lowerLevel = lower;
         // Each level maps to 0.1875 × level + 0.125. Levels 0 to 3 therefore give 0.125, 0.3125,
         // 0.5 and 0.6875. Slot 0 holds the blend fraction and slot 3 the lower level itself.
         interpolation[1] = lowerLevel * 0.1875F + 0.125F;
         interpolation[2] = upper * 0.1875F + 0.125F;
         interpolation[3] = lowerLevel;
         // The camera zoom is snapped down to quarter steps before the power of two. Camera 15.6
         // over tile 14 snaps to 15.5, giving 2^1.5 ≈ 2.83. A step therefore changes only every
         // 0.25 of zoom, not continuously.
         strokeState.quantizedScale = (float) Math.pow(2.0, Math.floor(cameraZoom / 0.25) * 0.25 - tileZoom) / 1.0F;
      }
   }

   /**
    * Rebuilds each line group's texture transform for the current zoom and copies it into the
    * group's texture. Null lists and null groups are skipped, so this also works after release.
    */
   private final void applyStrokeStyles(ArrayList drawables, int tileZoom, float cameraZoom) {
      if (drawables != null) {
         int size = drawables.size();

         for (int index = 0; index < size; ++index) {
            LineDrawableGroup group = (LineDrawableGroup) drawables.get(index);
            if (group != null) {
               // Zooming out below the tile zoom is clamped to zero, so lines never shrink past
               // their tile-zoom appearance.
               float delta = Math.max(0.0F, cameraZoom - tileZoom);
               Matrix3 transform = this.matrix;
               float[] values = transform.values;
               // step quantizes delta into half-zoom steps, which the line drawable uses for its
               // own scale and offset. Delta 1.3 rounds 2.6 up to step 3.
               int step = Math.round(delta / 0.5F);
               values[0] = 1.0F;
               values[1] = 0.0F;
               values[2] = 0.0F;
               values[3] = 0.0F;
               values[4] = 1.0F;
               values[5] = 0.0F;
               values[6] = 0.0F;
               values[7] = 0.0F;
               values[8] = 1.0F;
               // The (0,0) scale grows as 2^(delta / 1.333). The (2,0) term (1 − s) / 2 keeps
               // coordinate 0.5 fixed under s·u + (1 − s)/2. For delta 2, s ≈ 2.83 and the offset
               // ≈ −0.91.
               float scale = (float) Math.pow(2.0, delta / 1.3333334F);
               transform.set(0, 0, scale);
               transform.set(2, 0, (1.0F - scale) * 0.5F);
               LineDrawable line = group.line;
               transform.set(1, 1, line.getScale(step));
               transform.set(2, 1, line.getOffset(step));
               SamplerTexture texture = line.texture;
               if (texture.isDirty()) {
                  RenderStateMarker marker = RenderStateMarker.INVALID;
               }

               // The transform is copied into the texture rather than shared, because the scratch
               // matrix is overwritten for the next group.
               System.arraycopy(transform.values, 0, texture.transform.values, 0, 9);
            }
         }
      }
   }

   /**
    * Pushes the StyleSet's current style lists into every shader state that reads them. Called
    * after buildTile and after an in-place restyle, so the shaders match the resolved styles.
    */
   private final void refreshStyles() {
      GmmConfigurableTextureStyleIdShaderState configState = this.configTextureState;
      StyleSet styles = this.styleSet;
      if (configState != null) {
         ArrayList textureStyles = styles.textureStyles;
         TextureAtlas atlas = this.renderer.textureAtlas;
         configState.setStyles(textureStyles, this.params, atlas);
      }

      ArrayList textureStyles = styles.textureStyles;
      this.styleIdState.setStyles(textureStyles);
      BuildingShaderState buildingState = this.gmmStyleState;
      buildingState.setPrimaryStyles(styles.primaryStyles);
      buildingState.setSecondaryStyles(styles.secondaryStyles);
      GmmTextureStyleIdShaderState textureState = this.textureStyleState;
      if (textureState != null) {
         List entries = styles.entries;
         // At most four entries are packed, two ints each. The high 16 bits and the low 16 bits of
         // packedId go into consecutive slots. For example, 0x00030005 is stored as 3 then 5.
         textureState.styleCount = Math.min(entries.size(), 4);

         for (int index = 0; index < textureState.styleCount; ++index) {
            int packedId = ((StyleEntry) entries.get(index)).packedId;
            int[] styleIds = textureState.styleIds;
            styleIds[index * 2] = packedId >>> 16;
            styleIds[index * 2 + 1] = (char) packedId;
         }
      }
   }

   /**
    * Single pass that turns the tile model into drawables. The order is: register a handle,
    * resolve labels, route features by kind, build buildings, resolve styles and textures, build
    * indoor lines, append the stencil, then total vertices and memory. It is synchronized, so
    * acquire and release cannot see a half-built entity list.
    */
   private final synchronized void buildTile(VectorTileModel tile, LayerFilter filter, Resources resources,
         TileRegistry tileRegistry, TextureFetcher textureFetcher, boolean highQualityAreas,
         OverlayOptions overlayOptions, HashMap styleMap, boolean useStyleTextures, boolean batchLines) {
      TileId tileId = tile.params.source;
      // The shared resolver is pointed at this tile's id, style table, source and overrides before
      // any feature is styled. Every later styleFor and ruleAt call depends on this.
      StyleResolver resolver = this.styleSet.resolver;
      resolver.tileId = tileId;
      TileStyleData data = this.tileData;
      StyleTable styleTable = data != null ? data.styleTable : null;
      StyleOverrides overrides = data != null ? data.styleExtras : null;
      TileSource source = this.tileSource;
      resolver.styleTable = styleTable;
      resolver.tileSource = source;
      resolver.overrides = overrides;
      // The id comes from the registry's atomic counter, so concurrent builds get distinct ids.
      // The put itself happens under the handles map lock, which release also takes.
      int registryId = ((TileRegistryImpl) tileRegistry).nextId.getAndIncrement();
      TileHandle handle = new TileHandle(registryId, tileId);
      synchronized (((TileRegistryImpl) tileRegistry).handles) {
         ((TileRegistryImpl) tileRegistry).handles.put(registryId, handle);
      }

      this.tileHandle = handle;
      this.registry = tileRegistry;
      boolean isBaseTile = this.featureType == TileType.GMM_VECTOR_BASE;
      TraceSection labelSection = Tracing.beginSection("GLVectorTile.createModel - Label");
      try {
         com.google.common.base.Preconditions.checkNotNull(this.tileHandle);
         int handleId = this.tileHandle.id;
         // The label context records tile x, y, zoom, type number and index. Each field is set
         // together with its own presence bit: 1, 2, 4, 8 and 0x10. Every label built for this
         // tile shares the one context.
         em_2 labelBuilder = er.j();
         try {
            int nameHash = (int) TileUtil.hashName(tile.getDebugName());
            GeneratedMessageLite.Builder contextBuilder = (LabelContextBuilder) LabelContext.DEFAULT_INSTANCE.t();
            int tileX = this.params.coords.x;
            if (!contextBuilder.b.L()) {
               contextBuilder.x();
            }

            GeneratedMessageLite message = contextBuilder.b;
            LabelContext context = (LabelContext) message;
            context.bitField0 |= 1;
            context.tileX = tileX;
            int tileY = this.params.coords.y;
            if (!message.L()) {
               contextBuilder.x();
            }

            GeneratedMessageLite message1 = contextBuilder.b;
            LabelContext context1 = (LabelContext) message1;
            context1.bitField0 |= 2;
            context1.tileY = tileY;
            int contextZoom = this.params.coords.zoom;
            if (!message1.L()) {
               contextBuilder.x();
            }

            GeneratedMessageLite message2 = contextBuilder.b;
            LabelContext context2 = (LabelContext) message2;
            context2.bitField0 |= 4;
            context2.zoom = contextZoom;
            TileType contextType = this.featureType;
            if (!message2.L()) {
               contextBuilder.x();
            }

            GeneratedMessageLite message3 = contextBuilder.b;
            LabelContext context3 = (LabelContext) message3;
            context3.tileType = contextType.number;
            context3.bitField0 |= 8;
            int contextIndex = this.params.index;
            if (!message3.L()) {
               contextBuilder.x();
            }

            LabelContext context4 = (LabelContext) contextBuilder.b;
            context4.bitField0 |= 0x10;
            context4.tileIndex = contextIndex;
            LabelContext labelContext = (LabelContext) contextBuilder.v();
            // Labels with bit 8 of bitField0 set are area labels; all others are line labels. For
            // GMM_VECTOR_BASE tiles each kind is dropped when its filter flag (7 for areas, 11 for
            // lines) is disabled.
            Iterator labels = tile.labelData.labels.iterator();

            while (labels.hasNext()) {
               LabelProto label = (LabelProto) labels.next();
               LabelAnchor anchor;
               if ((label.bitField0 & 8) != 0) {
                  if (isBaseTile && !filter.isEnabled(7L)) {
                     continue;
                  }

                  AreaLabelProto area = label.area;
                  if (area == null) {
                     area = AreaLabelProto.DEFAULT_INSTANCE;
                  }

                  LabelGeometry geometry = LabelGeometry.fromProto(area, this.params.projection);
                  // Area label keys get the hash of the tile's debug name, so keys from different
                  // tiles stay distinct.
                  geometry.key.nameHash = nameHash;
                  anchor = LabelAnchor.forArea(geometry);
               } else {
                  if (isBaseTile && !filter.isEnabled(11L)) {
                     continue;
                  }

                  LineLabelProto line = label.line;
                  if (line == null) {
                     line = LineLabelProto.DEFAULT_INSTANCE;
                  }

                  Projection projection = this.params.projection;
                  z_2 vertexData = line.vertexData;
                  // Line labels are decoded through the tile's projection into a vertex array and
                  // anchored on a polyline built from it.
                  int[] vertices = projection.decodeVertices(line.vertexCount, vertexData);
                  anchor = LabelAnchor.forLine(new Polyline(vertices, 0, 0, 0));
               }

               // The catch sits outside the loop, so an IOException ends label processing for the
               // rest of the tile. Labels added before it are still built below.
               labelBuilder.h(LabelFactory.create(label, labelContext, this.tileData, handleId, anchor, null,
                     com.google.android.libraries.navigation.internal.xd.a_2.a));
            }
         } catch (Exception e) {
            // Only I/O failures are reported; anything else propagates.
            if (!(e instanceof IOException)) {
               throw e;
            }

            Diagnostics.reportError("Error processing point label positions.");
         }

         try {
            // If building the label collection throws IllegalArgumentException, protoLabels keeps
            // its earlier value and only a log line records the failure.
            this.protoLabels = labelBuilder.g();
         } catch (IllegalArgumentException e) {
            android.util.Log.e("GlVectorTile", "Couldn't build proto label map");
         }

         ArrayList names = this.labelNames;
         er tileLabelNames = tile.labelNames;
         com.google.common.base.Preconditions.checkNotNull(tileLabelNames);
         names.addAll(tileLabelNames);
         // labelSet is derived from labelNames only after the tile's names are appended, so it
         // reflects the complete name list.
         this.labelSet = this.labelTagSet();
         this.featureType.name();
         int labelCount = ((ls) this.protoLabels).c;
      } catch (Throwable e) {
         if (labelSection != null) {
            try {
               TraceCompat.endSection();
            } catch (Throwable suppressed) {
               e.addSuppressed(suppressed);
            }
         }
         throw e;
      }

      if (labelSection != null) {
         TraceCompat.endSection();
      }

      RenderParams tileParams = this.params;
      GeometryUtil util = GeometryUtil.getGeometryUtilFactory().create();
      this.zoom = tile.zoom;
      this.nameList = tile.names;
      this.rulesList = tile.rules;
      TileType tileType = this.featureType;
      // Transit, bicycling overlay and 3D building tiles send their raster features to
      // tileLayerStyle instead of the general layer style.
      boolean rasterLike = tileType == TileType.GMM_TRANSIT
            || tileType == TileType.GMM_VECTOR_BICYCLING_OVERLAY
            || tileType == TileType.GMM_BUILDING_3D;
      TileTypeConfig typeConfig = this.mapModel;
      TileType indoorType = TileType.GMM_INDOOR;
      boolean trafficLayer = ((TileTypeConfigImpl) typeConfig).isTrafficLayer(tileType);
      LayerStyle layerStyle = this.getLayerStyle();
      LayerStyle tileLayerStyle = this.getLayerStyle();
      // tileLayerStyle starts as the general layer style. Three ordinals swap in dedicated orders;
      // it is then used for raster-like features, road strokes and road overlays.
      switch (this.featureType.ordinal()) {
         case 3:
            tileLayerStyle = RenderType.BICYCLING;
            break;
         case 9:
            tileLayerStyle = TransitDrawOrder.TRANSIT;
            break;
         case 23:
            tileLayerStyle = BuildingDrawOrder.BUILDING;
            break;
         default:
            break;
      }

      LayerStyle stencilStyle;
      // Same mapping as getLayerStyle, except ordinal 1 gets the tile stencil order instead of
      // Z_SORTED. The result becomes the draw order of the stencil entity appended at the end.
      switch (this.featureType.ordinal()) {
         case 1:
            stencilStyle = StencilDrawOrder.TILE_STENCIL;
            break;
         case 11:
            stencilStyle = UserMapsDrawOrder.MY_MAPS;
            break;
         case 22:
            stencilStyle = OverlayDrawOrder.AREA_HIGHLIGHT;
            break;
         case 24:
            stencilStyle = OverlayDrawOrder.MAJOR_EVENT;
            break;
         case 26:
            stencilStyle = OverlayDrawOrder.SEARCH_RESULTS;
            break;
         case 35:
            stencilStyle = OverlayDrawOrder.COVID19;
            break;
         case 39:
            stencilStyle = OverlayDrawOrder.AIR_QUALITY_HEATMAP;
            break;
         case 43:
            stencilStyle = OverlayDrawOrder.CRISIS_WILDFIRES;
            break;
         default:
            stencilStyle = OverlayDrawOrder.UNCATEGORIZED;
            break;
      }

      ColorValue coords = tileParams.coords;
      RenderParams inputParams = this.params;
      RenderInput input = new RenderInput(coords, inputParams.getLevel());
      RenderParams indoorParams = this.params;
      // Indoor areas feed this batcher and everything else feeds lineBatcher. Keeping two batchers
      // lets indoor lines be built later with their own draw order and opacity.
      DrawableBatcher indoorBatcher = new DrawableBatcher(indoorParams, input, util, batchLines);
      StyleSet styles = this.styleSet;
      FeatureStyleComparator comparator = new FeatureStyleComparator(styles.resolver, tile);
      FeatureIterator features;
      // When the tile provides sortedFeatures, a copy is sorted by FeatureStyleComparator;
      // otherwise the model's own iterator order is used. Copying leaves the model's list
      // untouched.
      if (tile.sortedFeatures.isEmpty()) {
         features = tile.featureIterator();
      } else {
         List sorted = ht.h(tile.sortedFeatures.size());
         sorted.addAll(tile.sortedFeatures);
         Collections.sort(sorted, comparator);
         features = new FeatureIterator(sorted);
      }

      float density = resources != null ? resources.getDisplayMetrics().density : 1.0F;
      SamplerTexture strokeTexture;
      // The stroke style texture exists only while a road stroke state exists. Its image is filled
      // once every road style has been added to textureBuilder.
      if (this.roadStrokeState != null) {
         strokeTexture = new SamplerTexture("stroke_styles", null, 2, 3);
      } else {
         strokeTexture = null;
      }

      int textureZoom = coords.zoom;
      RoadStyleTextureBuilder textureBuilder = new RoadStyleTextureBuilder(density, textureZoom);
      boolean filtered;
      List roadGroups;
      // Only GMM_VECTOR_BASE tiles apply the layer filter. When filter flag 8 is off, roadGroups
      // stays null. That is safe because type-8 features are then skipped by the per-feature
      // filter check before they reach the road branch.
      if (isBaseTile) {
         if (!filter.isEnabled(8L)) {
            roadGroups = null;
            filtered = true;
         } else {
            filtered = true;
            roadGroups = ht.d();
         }
      } else {
         filtered = false;
         roadGroups = ht.d();
      }

      // Each list is created only when a kind that writes to it can pass the filter: rasters for
      // 6, points for 3 or 13, roads for 8 or 3. The loop never adds to a list it did not create.
      if (!filtered || filter.isEnabled(6L)) {
         this.rasterDrawables = ht.d();
      }

      RenderParams lineParams = this.params;
      DrawableBatcher lineBatcher = new DrawableBatcher(lineParams, input, util, batchLines);
      if (!filtered || filter.isEnabled(3L) || filter.isEnabled(13L)) {
         this.pointDrawables = ht.d();
      }

      if (!filtered || filter.isEnabled(8L) || filter.isEnabled(3L)) {
         this.roadDrawables = ht.d();
      }

      // The loop only peeks. The handlers receive the iterator itself, and the skip and fallback
      // branches call next, so any new branch must advance the iterator or the loop will not end.
      while (features.hasNext()) {
         Feature feature = features.peek();
         if (filtered && !filter.isEnabled(feature.getType())) {
            features.next();
            continue;
         }

         int featureKind = feature.getType();
         if (featureKind == 3) {
            TraceSection areaSection = Tracing.beginSection("GLVectorTile.createModel - Area");
            try {
               // Indoor area features go to the indoor batcher with the indoor draw order and tile
               // state. They are kept in areaDrawables, and useStyleTextures chooses which shader
               // binding they get.
               if (tileType == indoorType) {
                  RenderParams areaParams = this.params;
                  IndoorTileState indoorState = this.renderContext;
                  IndoorDrawOrder indoorOrder = IndoorDrawOrder.INDOOR;
                  ProgramBinding shader;
                  boolean styleTextures;
                  if (useStyleTextures) {
                     shader = this.styleTextureState;
                     styleTextures = true;
                  } else {
                     shader = this.styleIdState;
                     styleTextures = false;
                  }

                  IdentifierCounter area = IdentifierCounter.create(areaParams, input, features, indoorBatcher,
                        indoorState, indoorOrder, shader, this.configTextureState, this.styleSet,
                        this.renderEntities, highQualityAreas, styleMap, overlayOptions, styleTextures, this.shapes);
                  this.areaDrawables.add(area);
               } else {
                  RenderParams areaParams = this.params;
                  ProgramBinding shader;
                  boolean styleTextures;
                  if (useStyleTextures) {
                     shader = this.styleTextureState;
                     styleTextures = true;
                  } else {
                     shader = this.styleIdState;
                     styleTextures = false;
                  }

                  IdentifierCounter area = IdentifierCounter.create(areaParams, input, features, lineBatcher, null,
                        layerStyle, shader, this.configTextureState, this.styleSet, this.renderEntities,
                        highQualityAreas, styleMap, overlayOptions, styleTextures, this.shapes);
                  // Non-indoor areas go into pointDrawables, not areaDrawables, and they share
                  // lineBatcher with ordinary lines.
                  this.pointDrawables.add(area);
                  ArrayList lineGroups = lineBatcher.groups;
                  if (!((ArrayList) go.d(lineGroups)).isEmpty()) {
                     lineGroups.add(new ArrayList());
                  }
               }
            } catch (Throwable e) {
               if (areaSection != null) {
                  try {
                     TraceCompat.endSection();
                  } catch (Throwable suppressed) {
                     e.addSuppressed(suppressed);
                  }
               }
               throw e;
            }

            if (areaSection != null) {
               TraceCompat.endSection();
            }
         } else if (featureKind == 6) {
            TraceSection rasterSection = Tracing.beginSection("GLVectorTile.createModel - Raster");
            try {
               RasterDrawable raster;
               // Raster-like tile types use tileLayerStyle and traffic layers use
               // TrafficDrawOrder. Everything else uses the general layer style. All three share
               // rasterOpacity and the texture style state.
               if (rasterLike) {
                  raster = RasterDrawable.create(coords, input, features, this.renderer, tileLayerStyle,
                        this.rasterOpacity, this.textureStyleState, this.styleSet, this.renderEntities);
               } else if (trafficLayer) {
                  raster = RasterDrawable.create(coords, input, features, this.renderer, TrafficDrawOrder.TRAFFIC,
                        this.rasterOpacity, this.textureStyleState, this.styleSet, this.renderEntities);
               } else {
                  raster = RasterDrawable.create(coords, input, features, this.renderer, layerStyle,
                        this.rasterOpacity, this.textureStyleState, this.styleSet, this.renderEntities);
               }

               // A null raster is dropped. When the raster's options carry the RASTER_METADATA
               // extension, its value, or the extension default when unset, is appended to
               // rasterMetadata.
               if (raster != null) {
                  this.rasterDrawables.add(raster);
                  bg_2 options = raster.options;
                  if (options != null) {
                     bj_2 extension = TileProtoExtensions.RASTER_METADATA;
                     bj_2 checkedExtension = GeneratedMessageLite.checkIsLite(extension);
                     options.p(checkedExtension);
                     if (options.w.n(checkedExtension.d)) {
                        List metadataList = this.rasterMetadata;
                        bj_2 valueExtension = GeneratedMessageLite.checkIsLite(extension);
                        options.p(valueExtension);
                        Object value = options.w.k(valueExtension.d);
                        Object metadata;
                        if (value == null) {
                           metadata = valueExtension.b;
                        } else {
                           metadata = valueExtension.c(value);
                        }

                        metadataList.add((RasterMetadata) metadata);
                     }
                  }
               }
            } catch (Throwable e) {
               if (rasterSection != null) {
                  try {
                     TraceCompat.endSection();
                  } catch (Throwable suppressed) {
                     e.addSuppressed(suppressed);
                  }
               }
               throw e;
            }

            if (rasterSection != null) {
               TraceCompat.endSection();
            }
         } else if (featureKind == 8) {
            FeatureStyle featureStyle = this.styleSet.resolver.styleFor(feature);
            // Type-8 features that count as roads, given their resolved style, go through the
            // grouped stroke builder. Other type-8 features fall to the line batcher below.
            if (RoadFeature.isRoad(feature, featureStyle)) {
               TraceSection roadSection = Tracing.beginSection("GLVectorTile.createModel - Road");
               try {
                  Feature current = features.peek();
                  // roadGroups is reused for every run of roads in the tile. Clearing it here
                  // means only the current run is built, although hasPointsOrLines later still
                  // sees the last run.
                  roadGroups.clear();
                  List group = ht.d();
                  roadGroups.add(group);
                  FeatureStyle currentStyle = this.styleSet.resolver.styleFor(current);
                  RoadFeature groupStart = null;

                  // Consecutive roads sharing a style and priority are batched into one group.
                  while (features.hasNext()) {
                     // The run stops at the first feature that is not a type-8 road. That feature
                     // is left unconsumed for the outer loop. Non-renderable roads inside the run
                     // are consumed but not grouped.
                     if (current.getType() != 8 || !RoadFeature.isRoad(current, currentStyle)) {
                        break;
                     }

                     if (RoadFeature.isRenderable(current, currentStyle)) {
                        RoadFeature road = (RoadFeature) current;
                        this.styleSet.resolver.ruleAt(road.styleIndex).validate();
                        if (groupStart == null) {
                           groupStart = road;
                        } else {
                           StyleResolver groupResolver = this.styleSet.resolver;
                           // A new group starts when style id or priority changes from the group's
                           // first road. Roads with (style 5, prio 1), (5, 1), (7, 1), (5, 1) give
                           // groups [A, B], [C], [D]. Only adjacent roads are merged.
                           boolean sameGroup = groupResolver.styleFor(groupStart).styleId == groupResolver.styleFor(road).styleId
                                 && groupStart.getPriority() == road.getPriority();
                           if (!sameGroup) {
                              group = ht.d();
                              roadGroups.add(group);
                              groupStart = road;
                           }
                        }

                        group.add(road);
                     }

                     features.next();
                     if (features.hasNext()) {
                        current = features.peek();
                        currentStyle = this.styleSet.resolver.styleFor(current);
                     }
                  }

                  if (groupStart != null) {
                     RenderParams roadParams = this.params;
                     RoadStrokeShaderState strokeState = this.roadStrokeState;
                     NamedRenderLayer strokePattern = this.renderer.textureProvider.getTexture(TextureIds.ROAD_PATTERN);
                     List entities = this.renderEntities;
                     StyleResolver roadResolver = this.styleSet.resolver;
                     Dimensions3 counts = this.roadCounts;
                     Iterator groupIterator = roadGroups.iterator();
                     Feature firstVisible = null;

                     // The draw order for the whole run comes from the first road, in group order,
                     // whose rule is visible. If none is visible, no geometry or overlays are
                     // built for the run.
                     while (groupIterator.hasNext()) {
                        Iterator roads = ((List) groupIterator.next()).iterator();
                        while (roads.hasNext()) {
                           Feature candidate = (RoadFeature) roads.next();
                           if (roadResolver.ruleAt(candidate.styleIndex).isVisible()) {
                              firstVisible = candidate;
                              break;
                           }
                        }

                        if (firstVisible != null) {
                           break;
                        }
                     }

                     if (firstVisible != null) {
                        Point3 order = GlRenderable.computeOrder(firstVisible, roadResolver.styleFor(firstVisible));
                        Material origin = input.origin;
                        com.google.common.base.Preconditions.checkNotNull(strokeState);
                        com.google.common.base.Preconditions.checkNotNull(strokeTexture);
                        // Levels above 6 use vertex flag 1 and others flag 2. Without normals, two
                        // more bits are set (0x7c0 instead of 0x1c0), matching the extra width
                        // data written on that path.
                        int vertexFlags = roadParams.getLevel() > 6 ? 1 : 2;
                        boolean useNormals = RenderConfig.get().normalsFlag != 0;
                        int builderFlags = vertexFlags | 0x1c0;
                        if (!useNormals) {
                           builderFlags = vertexFlags | 0x7c0;
                        }

                        // The builder is sized once for the whole run. Each polyline's worst-case
                        // vertex count is multiplied by the road's stroke count, with at least 1,
                        // and invisible roads are counted too.
                        Iterator sizeIterator = roadGroups.iterator();
                        int maxVertices = 0;
                        while (sizeIterator.hasNext()) {
                           for (RoadFeature road : (List<RoadFeature>) sizeIterator.next()) {
                              int strokeCount = Math.max(1, roadResolver.styleFor(road).strokes.length);
                              Polyline[] polylines = road.polylines;
                              for (Polyline polyline : polylines) {
                                 maxVertices = GeometryUtil.getMaxGeneratedVerticesForLine(polyline.getVertexCount(),
                                       road.lineWidth, 0) * strokeCount + maxVertices;
                              }
                           }
                        }

                        IntPoint roadOrigin = new IntPoint(0, 0);
                        MeshBuilder builder = GeometryUtil.getBuilder(builderFlags, maxVertices);
                        float[] widths = new float[4];
                        for (List roadGroup : (List<List>) roadGroups) {
                           // offsets[i] is the builder position before road i, and the last slot
                           // is the position after the group. Road i's base geometry is therefore
                           // [offsets[i], offsets[i+1]). An invisible road gets an empty span that
                           // the copy loop skips.
                           int[] offsets = new int[roadGroup.size() + 1];
                           for (int roadIndex = 0; roadIndex < roadGroup.size(); roadIndex++) {
                              RoadFeature road = (RoadFeature) roadGroup.get(roadIndex);
                              offsets[roadIndex] = builder.position();
                              Tile rule = roadResolver.ruleAt(road.styleIndex);
                              if (rule.isVisible()) {
                                 // Each visible rule is appended to the road style texture. The
                                 // returned index is written into the road's vertices, so vertices
                                 // and texture rows stay paired.
                                 int styleIndex = textureBuilder.addStyle(rule, Tile.DEFAULT);
                                 if (RenderConfig.get().normalsFlag == 0) {
                                    TileGeometryHelper.computeStrokeWidths(rule, textureBuilder.density, 0, widths);
                                 }

                                 if (RenderConfig.get().normalsFlag != 0) {
                                    Polyline[] polylines = road.polylines;
                                    for (Polyline polyline : polylines) {
                                       GeometryUtil.addExtrudedRoadsWithNormals(polyline.coordinates, roadOrigin, 0.0F,
                                             builder, road.capStart, road.capEnd, road.lineWidth, road.flags,
                                             styleIndex, false, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
                                    }
                                 } else {
                                    Polyline[] polylines = road.polylines;
                                    for (Polyline polyline : polylines) {
                                       GeometryUtil.addExtrudedRoadsWithNormalsAndWidths(polyline.coordinates,
                                             roadOrigin, builder, road.capStart, road.capEnd, road.lineWidth,
                                             road.flags, styleIndex, widths);
                                    }
                                 }
                              }
                           }

                           offsets[roadGroup.size()] = builder.position();
                           // Additional stroke layers reuse the geometry generated for the first one.
                           for (int strokeIndex = 1; strokeIndex < 4; strokeIndex++) {
                              for (int roadIndex = 0; roadIndex < roadGroup.size(); roadIndex++) {
                                 Feature road = (RoadFeature) roadGroup.get(roadIndex);
                                 Tile rule = roadResolver.ruleAt(road.styleIndex);
                                 LabelStyle[] strokes = rule.forZoom(road.zoomIndex).strokes;
                                 // Stroke 0 is generated above. Strokes 1 to 3 copy that span and
                                 // retag it with the stroke index. A road whose zoomed rule lists
                                 // 3 strokes gets copies for indices 1 and 2, and anything past
                                 // index 3 is never drawn.
                                 if (rule.isVisible() && strokeIndex < strokes.length) {
                                    int start = offsets[roadIndex];
                                    int end = offsets[roadIndex + 1];
                                    if (start < end) {
                                       if (RenderConfig.get().normalsFlag == 0) {
                                          TileGeometryHelper.computeStrokeWidths(rule, textureBuilder.density,
                                                strokeIndex, widths);
                                       }

                                       boolean copyNormals = RenderConfig.get().normalsFlag != 0;
                                       int count = end - start;
                                       if (copyNormals) {
                                          GeometryUtil.copyExtrudedRoadsWithNormals(builder, start, count, strokeIndex);
                                       } else {
                                          GeometryUtil.copyExtrudedRoadsWithNormalsAndWidths(builder, start, count,
                                                strokeIndex, widths);
                                       }
                                    }
                                 }
                              }
                           }
                        }

                        RenderParams entityParams;
                        // All groups of the run share one static batch and one GlRenderable. If no
                        // vertices were produced, nothing is added and only the overlay pass below
                        // runs.
                        if (builder.vertexCount > 0) {
                           RenderBatch2 batch = builder.build(5);
                           batch.setStatic(true);
                           AbstractRenderable renderable = new GlRenderable(tileLayerStyle,
                                 (entityParams = roadParams).coords, origin, order.get(0), true);
                           renderable.setVertexData(batch);
                           renderable.setTexture(0, strokeTexture);
                           renderable.setTexture(1, strokePattern);
                           renderable.setShaderState(strokeState);
                           // 519 is the GL depth function ALWAYS, and 770/771 are the GL blend
                           // factors SRC_ALPHA and ONE_MINUS_SRC_ALPHA.
                           renderable.depthFunction = 519;
                           renderable.setBlendFunction(770, 771);
                           // Road entities start hidden. setRenderMode sets their visibility from
                           // the render passes once a mode is applied.
                           renderable.setVisible(false);
                           entities.add(renderable);
                           counts.entityCount++;
                           counts.vertexCount += batch.byteSize;
                           counts.memorySize += 464;
                        } else {
                           entityParams = roadParams;
                        }

                        // The builder is recycled only after build has produced the batch.
                        // entityParams was set on both branches above because the overlay loop
                        // needs its coords.
                        builder.recycle();
                        for (List roadGroup : (List<List>) roadGroups) {
                           if (!roadGroup.isEmpty()) {
                              ColorValue groupCoords = entityParams.coords;
                              Material groupOrigin = input.origin;
                              for (RoadFeature road : (List<RoadFeature>) roadGroup) {
                                 // Visible roads with overlays get one anchored entity per
                                 // polyline. The mapping comes from the first non-null of primary,
                                 // secondary and tertiary overlay, and each entity is placed along
                                 // its polyline.
                                 if (roadResolver.ruleAt(road.styleIndex).isVisible() && road.hasOverlays) {
                                    for (Polyline polyline : road.polylines) {
                                       AbstractRenderable overlay;
                                       if (road.primaryOverlay != null) {
                                          overlay = new AnchoredRenderable(tileLayerStyle, groupCoords, groupOrigin,
                                                order.get(0), true, new ComponentTypeMapping(road));
                                       } else if (road.secondaryOverlay != null) {
                                          overlay = new AnchoredRenderable(tileLayerStyle, groupCoords, groupOrigin,
                                                order.get(0), true, new SecondaryComponentMapping(road));
                                       } else if (road.tertiaryOverlay != null) {
                                          overlay = new AnchoredRenderable(tileLayerStyle, groupCoords, groupOrigin,
                                                order.get(0), true, new TertiaryComponentMapping(road));
                                       } else {
                                          overlay = null;
                                       }

                                       if (overlay != null) {
                                          overlay.placement = new PlacementConfig(true, false,
                                                new PolylineAnchor(1.0F, polyline));
                                          entities.add(overlay);
                                          counts.entityCount++;
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               } catch (Throwable e) {
                  if (roadSection != null) {
                     try {
                        TraceCompat.endSection();
                     } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                     }
                  }
                  throw e;
               }

               if (roadSection != null) {
                  TraceCompat.endSection();
               }
            } else {
               TraceSection lineSection = Tracing.beginSection("GLVectorTile.createModel - Line");
               try {
                  // Renderable non-road lines are handed to lineBatcher together with the
                  // iterator. Non-renderable ones are consumed here so the outer loop moves on.
                  if (RoadFeature.isRenderable(feature, featureStyle)) {
                     lineBatcher.addLines(features, this.styleSet.resolver);
                     ArrayList lineGroups = lineBatcher.groups;
                     if (!((ArrayList) go.d(lineGroups)).isEmpty()) {
                        lineGroups.add(new ArrayList());
                     }
                  } else {
                     features.next();
                  }
               } catch (Throwable e) {
                  if (lineSection != null) {
                     try {
                        TraceCompat.endSection();
                     } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                     }
                  }
                  throw e;
               }

               if (lineSection != null) {
                  TraceCompat.endSection();
               }
            }
         } else if (featureKind == 13) {
            TraceSection pointSection = Tracing.beginSection("GLVectorTile.createModel - PointGeometry");
            try {
               // Point geometry shares pointGeometryState, which updateForCamera rescales each
               // zoom change, and it is kept in pointDrawables.
               PointProcessor point = PointProcessor.create(this.params, input, features, layerStyle,
                     this.pointGeometryState, this.styleSet, this.renderEntities);
               this.pointDrawables.add(point);
            } catch (Throwable e) {
               if (pointSection != null) {
                  try {
                     TraceCompat.endSection();
                  } catch (Throwable suppressed) {
                     e.addSuppressed(suppressed);
                  }
               }
               throw e;
            }

            if (pointSection != null) {
               TraceCompat.endSection();
            }
         } else {
            // Feature kinds without a branch are consumed and ignored.
            features.next();
         }
      }

      // Everything batched into lineBatcher by areas and lines becomes entities only here. This is
      // why roadDrawables must exist whenever kind 3 or 8 can pass the filter.
      lineBatcher.build(layerStyle, null, this.lineOpacity, this.renderEntities, this.roadDrawables, this.shapes);
      BuildingSet buildings = tile.buildings;
      if (buildings != null) {
         for (BuildingProto building : (Iterable<BuildingProto>) buildings.buildings) {
            Shape2 shape;
            // A building's shape comes from the BUILDING_SHAPE extension on its options, falling
            // back to the SHAPE extension on the building itself. An unset value yields the
            // extension default, and a null building or absent extension contributes no shape.
            if (building != null) {
               bg_2 options = building.options;
               if (options == null) {
                  options = FeatureOptions.DEFAULT_INSTANCE;
               }

               bj_2 extension = TileProtoExtensions.BUILDING_SHAPE;
               bj_2 checkedExtension = GeneratedMessageLite.checkIsLite(extension);
               options.p(checkedExtension);
               if (options.w.n(checkedExtension.d)) {
                  bj_2 valueExtension = GeneratedMessageLite.checkIsLite(extension);
                  options.p(valueExtension);
                  Object value = options.w.k(valueExtension.d);
                  shape = (Shape2) (value == null ? valueExtension.b : valueExtension.c(value));
               } else {
                  bj_2 fallbackExtension = BuildingProtoExtensions.SHAPE;
                  bj_2 checkedFallback = GeneratedMessageLite.checkIsLite(fallbackExtension);
                  building.p(checkedFallback);
                  if (building.w.n(checkedFallback.d)) {
                     bj_2 valueFallback = GeneratedMessageLite.checkIsLite(fallbackExtension);
                     building.p(valueFallback);
                     Object value = building.w.k(valueFallback.d);
                     shape = (Shape2) (value == null ? valueFallback.b : valueFallback.c(value));
                  } else {
                     shape = null;
                  }
               }
            } else {
               shape = null;
            }

            if (shape != null) {
               this.shapes.add(shape);
            }
         }

         // Buildings are drawn only if present. The two flags pass the filter state for kinds 4
         // and 12, always true for unfiltered tiles.
         TileGeometryHelper.addBuildings(tile.buildings, this.params, !filtered || filter.isEnabled(4L),
               !filtered || filter.isEnabled(12L), this.gmmStyleState, this.styleSet, this.renderEntities,
               this.buildingCounts);
      }

      int styleCount = textureBuilder.getStyleCount();
      RoadStrokeShaderState strokeShader = this.roadStrokeState;
      if (strokeShader != null) {
         // The stroke shader learns how many road styles textureBuilder collected. This count is
         // the number of rows it can index.
         strokeShader.setStyleCount(styleCount);
      }

      StyleSet idStyles = this.styleSet;
      // Every registered style key is re-resolved and its id written back into styleIds. Ids
      // recorded during the feature pass are replaced by the final resolution.
      for (StyleKey key : (Set<StyleKey>) idStyles.styleIds.keySet()) {
         int styleId = idStyles.resolver.resolve(key.tileKey, key.index).styleId;
         Integer previousId = (Integer) idStyles.styleIds.get(key);
         idStyles.styleIds.put(key, styleId);
      }

      // Textures load for the tile's own zoom first; updateForCamera later reloads them when the
      // camera crosses integer zooms.
      this.styleSet.loadTextures(coords.zoom, textureFetcher, this.renderer);
      StyleSet primaryStyles = this.styleSet;
      float primaryZoom = coords.zoom;
      primaryStyles.updateForZoom(primaryStyles.primaryStyles, primaryStyles.primaryIndex, primaryZoom);
      StyleSet secondaryStyles = this.styleSet;
      float secondaryZoom = coords.zoom;
      secondaryStyles.updateForZoom(secondaryStyles.secondaryStyles, secondaryStyles.secondaryIndex, secondaryZoom);
      StyleSet entryStyles = this.styleSet;
      StyleIndex styleIndex = entryStyles.index;
      Iterator keyIterator = styleIndex.keySet().iterator();
      // Each style entry's slot is refreshed from the resolver at build time, with the final flag
      // false. updateStyles uses true for later sheet changes.
      while (keyIterator.hasNext()) {
         List entries = entryStyles.entries;
         StyleKey key = (StyleKey) keyIterator.next();
         byte position = styleIndex.indexOf(key);
         TileKey tileKey = key.tileKey;
         int keyIndex = key.index;
         FeatureStyle style = entryStyles.resolver.resolve(tileKey, keyIndex);
         ((StyleEntry) entries.get(position)).styleId = style.styleId;
         StyleSet.applyStyle((StyleEntry) entries.get(position), style, false);
      }

      this.refreshStyles();
      if (strokeTexture != null) {
         TraceSection textureSection = Tracing.beginSection("GLVectorTile.createModel - RoadTexture");
         try {
            // The road style texture image uses the style count as one of its dimensions. When
            // textureBuilder has no pixels, a null image is set.
            byte[] pixels = textureBuilder.getPixels();
            RawTextureImage image;
            if (pixels != null) {
               image = new RawTextureImage(pixels, 4, 32, textureBuilder.getStyleCount(), true);
            } else {
               image = null;
            }

            strokeTexture.setImage(image);
         } catch (Throwable e) {
            if (textureSection != null) {
               try {
                  TraceCompat.endSection();
               } catch (Throwable suppressed) {
                  e.addSuppressed(suppressed);
               }
            }
            throw e;
         }

         if (textureSection != null) {
            TraceCompat.endSection();
         }
      }

      List roads = this.roadDrawables;
      // Set from road drawables or the last road run. The indoor check below can only turn it on.
      // Once true, updateStyles refuses in-place restyling and reports ERROR.
      this.hasPointsOrLines = roads != null && !roads.isEmpty() || roadGroups != null && !roadGroups.isEmpty();
      TraceSection linesSection = Tracing.beginSection("GLVectorTile.createModel - LinesBuilder");
      try {
         ArrayList indoorGroups = indoorBatcher.groups;
         int size = indoorGroups.size();
         boolean hasIndoorLines = false;
         // Indoor lines are built only when some indoor group is non-empty. indoorLineDrawables
         // otherwise stays null and adds nothing to the totals.
         for (int groupIndex = 0; groupIndex < size; groupIndex++) {
            if (!((ArrayList) indoorGroups.get(groupIndex)).isEmpty()) {
               hasIndoorLines = true;
               break;
            }
         }

         if (hasIndoorLines) {
            this.hasPointsOrLines = true;
            ArrayList indoorLines = this.indoorLineDrawables = new ArrayList<>();
            indoorBatcher.build(IndoorDrawOrder.INDOOR_LINES, this.renderContext, this.indoorLineOpacity,
                  this.renderEntities, indoorLines, this.shapes);
         }
      } catch (Throwable e) {
         if (linesSection != null) {
            try {
               TraceCompat.endSection();
            } catch (Throwable suppressed) {
               e.addSuppressed(suppressed);
            }
         }
         throw e;
      }

      if (linesSection != null) {
         TraceCompat.endSection();
      }

      // The stencil entity is appended after all other entities, and only when there are some. An
      // empty tile therefore adds nothing to the renderer, and areEntitiesLoaded still looks at
      // the first real entity.
      if (!this.renderEntities.isEmpty()) {
         List entities = this.renderEntities;
         RenderParams stencilParams = this.params;
         MapRenderer stencilRenderer = this.renderer;
         ColorValue stencilCoords = stencilParams.coords;
         int x = stencilCoords.x;
         int y = stencilCoords.y;
         entities.add(new TileStencilEntity(stencilRenderer, x, y, stencilCoords.zoom, stencilStyle));
      }

      // Zoom-dependent shader state starts at the tile's own zoom, so the tile draws correctly
      // before any camera update.
      this.applyZoom(coords.zoom);
      GmmConfigurableTextureStyleIdShaderState configState = this.configTextureState;
      if (configState != null) {
         configState.zoom = coords.zoom;
      }

      float shaderZoom = this.styleIdState.zoom = coords.zoom;
      this.styleTextureState.zoom = shaderZoom;
      this.vertexCount = sumVertexCount(this.rasterDrawables) + sumVertexCount(this.pointDrawables)
            + sumVertexCount(this.roadDrawables) + sumVertexCount(this.indoorLineDrawables)
            + sumVertexCount(this.areaDrawables) + this.roadCounts.vertexCount + this.buildingCounts.vertexCount;
      // Memory is a flat 256 plus each list's size and the road and building counters. Five null
      // lists and empty counters give 256; one raster list holding 1000 gives 256 + 1024 = 1280.
      this.memorySize = sumMemorySize(this.rasterDrawables) + 256 + sumMemorySize(this.pointDrawables)
            + sumMemorySize(this.roadDrawables) + sumMemorySize(this.indoorLineDrawables)
            + sumMemorySize(this.areaDrawables) + this.roadCounts.memorySize + this.buildingCounts.memorySize;
      List rasters = this.rasterDrawables;
      if (rasters != null) {
         rasters.size();
      }

      List points = this.pointDrawables;
      if (points != null) {
         points.size();
      }

      List roadLines = this.roadDrawables;
      if (roadLines != null) {
         roadLines.size();
      }

      ArrayList indoorLineList = this.indoorLineDrawables;
      if (indoorLineList != null) {
         indoorLineList.size();
      }

      List areas = this.areaDrawables;
      if (areas != null) {
         areas.size();
      }

      int roadEntityCount = this.roadCounts.entityCount;
      int buildingEntityCount = this.buildingCounts.entityCount;
   }

   @Override
   public final boolean isExpired(long time) {
      // An endTime of -1 means no expiry was recorded, so such a tile never expires.
      long expireTime = this.endTime;
      return expireTime != -1L && time > expireTime;
   }

   @Override
   public final synchronized boolean areEntitiesLoaded() {
      RenderStateMarker.checkThread();
      return this.renderEntities.isEmpty() || ((RenderEntity) this.renderEntities.get(0)).isLoaded();
   }

   @Override
   public final boolean isReady() {
      return this.ready;
   }

   @Override
   public final boolean hasCustomRenderMode() {
      return this.renderMode != 1;
   }

   @Override
   public final boolean isStale(Clock clock) {
      long staleTime = this.startTime;
      // Negative startTime means no stale time was recorded, so isStale is always false for such a
      // tile.
      return staleTime >= 0L && clock.currentTimeMillis() > staleTime;
   }

   @Override
   public final boolean setRenderMode(int mode) {
      RenderStateMarker.checkThread();
      if (this.renderMode == mode) {
         return false;
      }

      this.renderMode = mode;
      synchronized (this) {
         List entities = this.renderEntities;
         int size = entities.size();
         for (int index = 0; index < size; index++) {
            RenderEntity entity = (RenderEntity) entities.get(index);
            entity.setVisible(RenderConfig.isPassEnabled(entity.getPasses(), this.renderMode));
         }
      }

      if (!this.pendingEntities.isEmpty()) {
         for (RenderEntity entity : (HashSet<RenderEntity>) this.pendingEntities) {
            entity.setVisible(RenderConfig.isPassEnabled(entity.getPasses(), this.renderMode));
         }
      }

      boolean buildingsVisible = RenderConfig.isPassEnabled(RenderPass.BUILDING_PASS, mode);
      BuildingShaderState buildingState = this.gmmStyleState;
      boolean overview = this.inOverview;
      // The enable time is stamped only on the off→on transition of the building pass, so repeated
      // mode changes with the pass on do not restart its timing.
      if (!buildingState.buildingPassEnabled && buildingsVisible) {
         buildingState.enableTimeMillis = AnimationUtils.currentAnimationTimeMillis();
      }

      buildingState.buildingPassEnabled = buildingsVisible;
      buildingState.overviewMode = overview;
      IndoorTileState indoorState = this.renderContext;
      // With the indoor pass on, the indoor state is registered, updated and refreshed. With it
      // off, it is unregistered and focus is dropped through setFocused.
      if (indoorState != null) {
         if (RenderConfig.isPassEnabled(RenderPass.INDOOR_PASS, mode)) {
            indoorState.controller.register(indoorState);
            indoorState.controller.update(indoorState);
            indoorState.controller.refresh();
         } else {
            indoorState.controller.unregister(indoorState);
            this.setFocused(false);
         }
      }

      return true;
   }

   @Override
   public final void collectKeys(Collection collection) {
      int index = 0;
      while (true) {
         List keys = this.keyList;
         if (index >= ((ls) keys).c) {
            return;
         }

         collection.add((String) keys.get(index));
         index++;
      }
   }

   /**
    * Reloads style textures for baseZoom, then repoints the texture-driven shader states at the
    * reloaded styles. updateForCamera calls it on integer zoom changes or when the style set asks
    * for a refresh.
    */
   public final void reloadTextures() {
      int textureZoom = this.baseZoom;
      StyleSet styles = this.styleSet;
      TextureFetcher textureFetcher = this.fetcher;
      MapRenderer mapRenderer = this.renderer;
      styles.loadTextures(textureZoom, textureFetcher, mapRenderer);
      GmmConfigurableTextureStyleIdShaderState configState = this.configTextureState;
      ArrayList textureStyles = styles.textureStyles;
      if (configState != null) {
         TextureAtlas atlas = mapRenderer.textureAtlas;
         configState.setStyles(textureStyles, this.params, atlas);
      }

      this.styleIdState.setStyles(textureStyles);
   }

   @Override
   public final TileType getTileType() {
      return this.featureType;
   }

   @Override
   public final ColorValue getCoords() {
      return this.params.coords;
   }

   @Override
   public final void collectLabels(LabelCollector collector) {
      if (!this.protoLabels.isEmpty()) {
         collector.labels.addAll(this.protoLabels);
      }

      collector.add(this.params.coords.zoom, this.labelSet);
   }

   @Override
   public final er getLabels() {
      return this.labelSet;
   }

   @Override
   public final void onLabelAdded(LabelEvent event) {
   }

   @Override
   public final void onLabelRemoved(LabelEvent event) {
   }

   @Override
   public final ez getLabelMap() {
      return this.labelMap;
   }

   @Override
   public final boolean isEmptyTile() {
      return false;
   }

   @Override
   public final int getZoom() {
      return this.zoom;
   }

   @Override
   public final int getTileIndex() {
      return this.tileIndex;
   }

   @Override
   public final int getVertexCount() {
      return this.vertexCount;
   }

   @Override
   public final int getMemorySize() {
      return this.memorySize;
   }

   @Override
   public final boolean isVectorTile() {
      return true;
   }

   @Override
   public final long getUpdateTime() {
      return this.updateTime;
   }

   @Override
   public final synchronized UpdateResult updateStyles(StyleSheet sheet, ZOrderOverride zOrder) {
      TraceSection section = Tracing.beginSection("GLVectorTile.updateStyles");
      UpdateResult result;
      try {
         update: {
            // The override's primary and secondary values, with tertiary 0, are compared against
            // each renderable's state. Any difference replaces the state and keeps its flags. When
            // at least one changed, the method returns Z_ORDER without looking at the sheet.
            if (this.featureType == TileType.GMM_API_TILE_OVERLAY && zOrder != null) {
               Iterator iterator = this.renderEntities.iterator();
               boolean changed = false;
               while (iterator.hasNext()) {
                  AbstractRenderable renderable = (GlRenderable) (RenderEntity) iterator.next();
                  RenderState state = renderable.getRenderState();
                  com.google.android.libraries.navigation.internal.xf.cg_2 start = com.google.android.libraries.navigation.internal.xf.cg_2.b;
                  long primary = zOrder.primary;
                  com.google.android.libraries.navigation.internal.xf.cg_2 comparison = start.d(primary, state.primary);
                  long secondary = zOrder.secondary;
                  if (comparison.d(secondary, state.secondary).d(0L, state.tertiary).a() != 0) {
                     renderable.setRenderState(new RenderState(primary, secondary, 0L, state.flags));
                     changed = true;
                  }
               }

               if (changed) {
                  result = UpdateResult.Z_ORDER;
                  break update;
               }
            }

            if (sheet == null) {
               result = UpdateResult.NO_OP;
            } else {
               if (this.styleSet.entries.isEmpty()) {
                  StyleSet styles = this.styleSet;
                  List entries = styles.entries;
                  StyleIndex index = styles.index;
                  for (StyleKey key : (Set<StyleKey>) index.positions.keySet()) {
                     byte position = index.indexOf(key);
                     FeatureStyle style = key.tileKey.resolve(sheet, key.index);
                     ((StyleEntry) entries.get(position)).styleId = style.styleId;
                     StyleSet.applyStyle((StyleEntry) entries.get(position), style, true);
                  }
               }

               // In-place restyling is tried only for tiles without roads or lines. Each key's
               // newly resolved fingerprint must equal the one stored in its entry; a single
               // mismatch ends in ERROR.
               if (!this.hasPointsOrLines) {
                  StyleSet styles = this.styleSet;
                  Iterator iterator = styles.index.positions.keySet().iterator();
                  boolean fingerprintsMatch = true;
                  while (iterator.hasNext()) {
                     StyleKey key = (StyleKey) iterator.next();
                     byte position = styles.index.indexOf(key);
                     if (!Arrays.equals(key.tileKey.resolve(sheet, key.index).fingerprint,
                           ((StyleEntry) styles.entries.get(position)).fingerprint)) {
                        fingerprintsMatch = false;
                        break;
                     }
                  }

                  // Restyling in place only works when every style keeps its fingerprint.
                  if (fingerprintsMatch) {
                     StyleSet restyled = this.styleSet;
                     List entries = restyled.entries;
                     StyleIndex index = restyled.index;
                     Iterator keys = index.positions.keySet().iterator();
                     while (keys.hasNext()) {
                        StyleKey key = (StyleKey) keys.next();
                        byte position = index.indexOf(key);
                        TileKey tileKey = key.tileKey;
                        int keyIndex = key.index;
                        // If applyStyle rejects any entry, the result is ERROR at once. Entries
                        // applied before it keep their new values.
                        if (!StyleSet.applyStyle((StyleEntry) entries.get(position), tileKey.resolve(sheet, keyIndex), true)) {
                           this.featureType.name();
                           result = UpdateResult.ERROR;
                           break update;
                        }
                     }

                     // After a successful restyle the label set is rebuilt and the shaders are
                     // refreshed, so labels and geometry match the new sheet.
                     this.labelSet = er.p(this.labelNames);
                     this.refreshStyles();
                     result = UpdateResult.RESTYLE;
                     break update;
                  }
               }

               result = UpdateResult.ERROR;
            }
         }
      } catch (Throwable e) {
         if (section != null) {
            try {
               Trace.endSection();
            } catch (Throwable suppressed) {
               e.addSuppressed(suppressed);
            }
         }
         throw e;
      }

      if (section != null) {
         Trace.endSection();
      }

      return result;
   }

   @Override
   public final TileSourceInfo getSourceInfo() {
      return this.sourceInfo;
   }

   @Override
   public final ez getCacheExpiry() {
      return this.cacheExpiry;
   }

   @Override
   public final void collectNames(NotificationRequest2 camera, Collection collection) {
      int ruleIndex = 0;
      int nameIndex = 0;

      while (true) {
         List names = this.nameList;
         if (nameIndex >= ((ls) names).c) {
            break;
         }

         collection.add((String) names.get(nameIndex));
         nameIndex++;
      }

      if (camera != null) {
         Bounds bounds = camera.getVisibleRegion().bounds;
         while (true) {
            List rules = this.rulesList;
            if (ruleIndex >= ((ls) rules).c) {
               return;
            }

            RegionRule rule = (RegionRule) rules.get(ruleIndex);
            if (rule.region.intersects(bounds)) {
               collection.add(rule.name);
            }

            ruleIndex++;
         }
      }
   }

   @Override
   public final void acquire() {
      if (this.holdCount.incrementAndGet() == 1) {
         synchronized (this) {
            TraceSection section = Tracing.beginSection("addTileEntitiesToRenderer");
            try {
               int size = this.renderEntities.size();
               for (int index = 0; index < size; index++) {
                  RenderEntity entity = (RenderEntity) this.renderEntities.get(index);
                  // Anchored renderables are registered with their anchor so the renderer can
                  // place them; all others are added without one.
                  if (entity instanceof AnchoredRenderable) {
                     AnchorPoint anchor = ((AnchoredRenderable) entity).anchor;
                     this.renderer.addEntity(entity, anchor);
                  } else {
                     this.renderer.addEntity(entity, null);
                  }
               }
            } catch (Throwable e) {
               if (section != null) {
                  try {
                     Trace.endSection();
                  } catch (Throwable suppressed) {
                     e.addSuppressed(suppressed);
                  }
               }
               throw e;
            }

            if (section != null) {
               Trace.endSection();
            }
         }
      }
   }

   @Override
   public final void markNotReady() {
      this.ready = false;
   }

   /**
    * Raster path: replaces rasterDrawables with a single drawable built from the tile's image
    * data. For GMM_VECTOR_BASE tiles this happens only if filter flag 6 is on. With a z-order
    * override the raster uses the client draw order, a fresh texture style state and a style index
    * resolved for the default key.
    */
   public final synchronized void applyTileData(RasterTileModel rasterTile, LayerFilter filter, ZOrderOverride zOrder) {
      this.zoom = rasterTile.zoom;
      this.nameList = rasterTile.names;
      this.keyList = rasterTile.keys;
      RenderParams inputParams;
      RenderInput input = new RenderInput((inputParams = this.params).coords, inputParams.getLevel());
      if (this.featureType != TileType.GMM_VECTOR_BASE || filter.isEnabled(6L)) {
         LayerStyle style = ImageryDrawOrder.IMAGERY;
         if (zOrder != null) {
            style = ClientDrawOrder.CLIENT_INJECTED_DRAW_ORDER;
            this.textureStyleState = new GmmTextureStyleIdShaderState();
         }

         byte[] imageData = rasterTile.imageData;
         int imageFormat = rasterTile.imageFormat;
         RenderParams rasterParams = this.params;
         FloatUniform opacity = this.rasterOpacity;
         GmmTextureStyleIdShaderState textureState = this.textureStyleState;
         StyleSet styles = this.styleSet;
         ArrayList entities = this.renderEntities;
         MapRenderer mapRenderer = this.renderer;
         byte styleIndex = zOrder != null ? RasterDrawable.styleIndex(styles, TileKey.DEFAULT, 0) : (byte) 0;
         ColorValue coords = rasterParams.coords;
         ArrayList drawables = this.rasterDrawables = ht.g(new RasterDrawable[]{new RasterDrawable(imageData,
               imageFormat, coords, input, style, zOrder, FeatureStyle.DEFAULT, opacity, textureState, styleIndex,
               null, false, entities, mapRenderer, FeatureOptions.DEFAULT_INSTANCE)});
         // Vertex and memory totals are increased rather than recomputed, so values already set by
         // buildTile are kept.
         this.vertexCount += sumVertexCount(drawables);
         this.memorySize += sumMemorySize(this.rasterDrawables);
         List rasters = this.rasterDrawables;
         com.google.common.base.Preconditions.checkNotNull(rasters);
         rasters.size();
      }

      RoadStrokeShaderState strokeState = this.roadStrokeState;
      if (strokeState != null) {
         // A raster tile has no road styles, so the stroke shader's style count is reset to 0.
         strokeState.setStyleCount(0);
      }

      this.memorySize += 256;
   }

   @Override
   public final void release() {
      if (this.holdCount.decrementAndGet() == 0) {
         synchronized (this) {
            int size = this.renderEntities.size();
            int indoorIndex = 0;
            for (int index = 0; index < size; index++) {
               RenderEntity entity = (RenderEntity) this.renderEntities.get(index);
               this.renderer.removeEntity(entity);
            }

            for (RenderEntity entity : (HashSet<RenderEntity>) this.pendingEntities) {
               this.renderer.removeEntity(entity);
            }

            StyleSet styles = this.styleSet;
            Iterator iterator = styles.resources.iterator();
            while (iterator.hasNext()) {
               ((GpuResource) iterator.next()).release();
            }

            styles.resources.clear();
            TileHandle handle = this.tileHandle;
            if (handle != null) {
               TileRegistry tileRegistry = this.registry;
               if (tileRegistry != null) {
                  // Removal takes the same handles lock that buildTile used for the put.
                  synchronized (((TileRegistryImpl) tileRegistry).handles) {
                     ((TileRegistryImpl) tileRegistry).handles.remove(Integer.valueOf(handle.id));
                  }

                  this.tileHandle = null;
                  this.registry = null;
               }
            }

            List roads = this.roadDrawables;
            if (roads != null) {
               int roadCount = roads.size();
               for (int index = 0; index < roadCount; index++) {
                  ((LineDrawableGroup) roads.get(index)).entities.clear();
               }
            }

            List indoorLines = this.indoorLineDrawables;
            if (indoorLines != null) {
               int lineCount = indoorLines.size();
               for (; indoorIndex < lineCount; indoorIndex++) {
                  ((LineDrawableGroup) indoorLines.get(indoorIndex)).entities.clear();
               }
            }

            this.renderEntities.clear();
            this.pendingEntities.clear();
            IndoorTileState indoorState = this.renderContext;
            if (indoorState != null) {
               indoorState.levels.clear();
               indoorState.buildings.clear();
               // Indoor levels and buildings are cleared before the state is handed back to the
               // registry.
               this.executor.release(this.renderContext);
            }

            this.rasterDrawables = null;
            this.pointDrawables = null;
            this.roadDrawables = null;
            this.indoorLineDrawables = null;
            this.areaDrawables = null;
            this.roadStrokeState = null;
            this.textureStyleState = null;
         }
      }
   }

   @Override
   public final void setFadeIn(boolean animate) {
      GmmTextureStyleIdShaderState textureState = this.textureStyleState;
      if (textureState != null) {
         FadeAnimation fade = textureState.fade;
         if (animate) {
            fade.start(AnimationUtils.currentAnimationTimeMillis(), 200L);
            return;
         }

         fade.startTime = 0L;
         fade.duration = 1L;
      }
   }

   /**
    * Must run on the render thread. The controller is updated on every call but refreshed only
    * when focus actually changes.
    */
   public final void setFocused(boolean focused) {
      RenderStateMarker.checkThread();
      IndoorTileState indoorState = this.renderContext;
      if (indoorState != null) {
         boolean wasFocused = indoorState.focused;
         indoorState.focused = focused;
         indoorState.controller.update(indoorState);
         if (wasFocused != focused) {
            indoorState.controller.refresh();
         }
      }
   }

   @Override
   public final void updateForCamera(NotificationRequest2 camera) {
      RenderStateMarker.checkThread();
      float[] vector = this.cameraVec;
      camera.getCameraVector(vector);
      int tileZoom = this.params.coords.zoom;
      float height = vector[2];
      // The overview flag is set only for zoom-17 tiles whose camera vector has a non-negative
      // third component.
      this.inOverview = tileZoom == 17 && height >= 0.0F;
      float cameraZoom = camera.getPosition().zoom;
      float previousZoom = this.lastZoom;
      BuildingShaderState buildingState = this.gmmStyleState;
      StyleSet styles = this.styleSet;
      if (previousZoom == cameraZoom) {
         if (styles.needsRefresh) {
            this.reloadTextures();
         }
      } else {
         this.lastZoom = cameraZoom;
         this.applyZoom(cameraZoom);
         GmmConfigurableTextureStyleIdShaderState configState = this.configTextureState;
         if (configState != null) {
            configState.zoom = cameraZoom;
         }

         this.styleIdState.zoom = cameraZoom;
         this.styleTextureState.zoom = cameraZoom;
         int screenHeight = camera.getScreenHeight();
         float screenWidth = camera.getScreenWidth();
         float scale = camera.getScale();
         PointGeometryShaderState pointState = this.pointGeometryState;
         pointState.zoom = cameraZoom;
         // Point geometry scales from the camera scale and screen size. A scale of 2 on a
         // 1000-pixel-high screen gives inverseScale 0.5 and widthScale 0.002.
         pointState.inverseScale = 1.0F / scale;
         pointState.widthScale = scale / screenHeight;
         pointState.heightScale = scale / screenWidth;
         this.applyStrokeStyles(this.roadDrawables, tileZoom, cameraZoom);
         this.applyStrokeStyles(this.indoorLineDrawables, tileZoom, cameraZoom);
         styles.updateForZoom(styles.primaryStyles, styles.primaryIndex, cameraZoom);
         StyleIndex secondaryIndex = styles.secondaryIndex;
         ArrayList secondaryStyles = styles.secondaryStyles;
         styles.updateForZoom(secondaryStyles, secondaryIndex, cameraZoom);
         buildingState.setPrimaryStyles(styles.primaryStyles);
         buildingState.setSecondaryStyles(secondaryStyles);
         // Textures reload only when the integer part of the camera zoom changes. Moving from 14.9
         // to 15.1 reloads, but 15.1 to 15.8 does not.
         int level = (int) cameraZoom;
         if (level != this.baseZoom) {
            this.baseZoom = level;
            this.reloadTextures();
         }
      }

      this.viewBounds.g();
      // Both building scales are reset to 1 on every camera update, whether or not the zoom
      // changed.
      buildingState.firstScale = 1.0F;
      buildingState.secondScale = 1.0F;
   }

   @Override
   public final void setUpdateTime(long time) {
      this.updateTime = time;
   }
}
