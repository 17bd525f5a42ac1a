/*
 * Holds the scanner screen's views and builds itself from an inflated layout through bind. bind
 * looks up each required view by id in a fixed order, stops at the first one it cannot find and
 * reports that id in a NullPointerException. When all of them are found, it passes them to the
 * constructor with the root cast to FrameLayout, and getRoot then returns that same root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import bike.cowboy.app.R;
import bike.cowboy.coreui.views.snickers.BeldenoContainer;

import com.airbnb.lottie.LottieAnimationView;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding of the QR code scanner screen (cby_fragment_qr_code_scanner): the camera preview, the
 * result animation over it, the toolbar, the torch button and the snickers container.
 */
public final class CbyFragmentQrCodeScannerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final QRCodeReaderView qrCodeReaderView;

    @NonNull
    public final LottieAnimationView resultLottie;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final ImageButton torchButton;

    @NonNull
    public final BeldenoContainer snickersContainer;

    public CbyFragmentQrCodeScannerBinding(@NonNull FrameLayout rootView, @NonNull QRCodeReaderView qrCodeReaderView,
            @NonNull LottieAnimationView resultLottie, @NonNull MaterialToolbar toolbar,
            @NonNull ImageButton torchButton, @NonNull BeldenoContainer snickersContainer) {
        this.rootView = rootView;
        this.qrCodeReaderView = qrCodeReaderView;
        this.resultLottie = resultLottie;
        this.toolbar = toolbar;
        this.torchButton = torchButton;
        this.snickersContainer = snickersContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /** Binds the inflated layout; a missing view throws NullPointerException naming its id. */
    @NonNull
    public static CbyFragmentQrCodeScannerBinding bind(@NonNull View rootView) {
        // id always holds the id looked up last, so when a lookup fails the throw below names
        // exactly that view.
        int id = R.id.qr_code_reader_view;
        QRCodeReaderView qrCodeReaderView = rootView.findViewById(id);
        // Each nested check runs only if the previous view was found; for example, if the toolbar
        // is missing, id is R.id.toolbar at the throw and the torch button and snickers container
        // are never looked up.
        if (qrCodeReaderView != null) {
            id = R.id.result_lottie;
            LottieAnimationView resultLottie = rootView.findViewById(id);
            if (resultLottie != null) {
                id = R.id.toolbar;
                MaterialToolbar toolbar = rootView.findViewById(id);
                if (toolbar != null) {
                    id = R.id.torch_button;
                    ImageButton torchButton = rootView.findViewById(id);
                    if (torchButton != null) {
                        id = R.id.snickers_container;
                        BeldenoContainer snickersContainer = rootView.findViewById(id);
                        if (snickersContainer != null) {
                            // The root itself is cast, so a root that is not a FrameLayout throws
                            // ClassCastException even when every child was found.
                            return new CbyFragmentQrCodeScannerBinding((FrameLayout) rootView, qrCodeReaderView,
                                    resultLottie, toolbar, torchButton, snickersContainer);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the int id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
