/*
 * Drives a WebActivity through its JavaScript bridge without a real page. openPage opens the
 * activity from a direct banner link and marks the page loaded. pageSends hands a message queue
 * straight to the bridge's dispatcher and runs the main looper, so the handlers' UI work happens
 * at once. The tests then check what the handlers start: a share sheet whose More button builds a
 * send chooser, a full-screen image preview that saves its image into MediaStore, and a gallery
 * pick whose picture is uploaded to the test server and whose answer goes back to the page. The
 * FileTypes shadow applies only to the save test.
 */
package io.bhex.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.ie.exchange.R;
import com.ralvevio.imagelib.view.ImagePreviewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;

import app.web.WebFragmentClient;
import app.web.JsMessageDispatcher;
import io.bhex.app.ScreenTest;
import io.bhex.app.main.bean.DeepLinkRouter;
import io.bhex.sdk.utils.bean.PopBanner;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.web.ui.WebActivity;

/** A web page shares its link and shows its images full screen, whose download button saves them, and uploads a picture from the gallery. */
public class WebShareTest extends ScreenTest {

    MainActivity main;

    /**
     * A direct banner link opens its URL in the in-app web page; the WebActivity that handling the
     * link starts is returned.
     */
    WebActivity openPage() {
        main = openMain();
        PopBanner banner = new PopBanner();
        banner.setDirectUrl(server.url() + "activity");
        banner.setIsDirect(true);
        DeepLinkRouter.handleDeepLink(main, banner);
        WebActivity page = next(main);
        // The page has loaded: the bridge's answers go to it from now on.
        ((WebFragmentClient) page.webFragment.webViewClient).onPageFinished(page.findViewById(R.id.webView), server.url() + "activity");
        return page;
    }

    /**
     * A new dispatcher wraps the page's client on each call. Idling the main looper afterwards
     * runs the work the handlers post, so dialogs and started activities can be checked right
     * after.
     */
    static void pageSends(WebActivity page, String messages) {
        new JsMessageDispatcher((WebFragmentClient) page.webFragment.webViewClient).dispatch(messages);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void pageSharesItsLinkAndShowsItsImagesFullScreen() {
        WebActivity page = openPage();
        // getShareData with a link, title and description opens the share dialog.
        pageSends(page, "[{\"handlerName\":\"getShareData\",\"data\":{\"link\":\"https://example.com/invite\",\"title\":\"Join\",\"desc\":\"Trade with me\"},\"callbackId\":\"cb1\"}]");
        Dialog share = ShadowDialog.getLatestDialog();
        click(share.getWindow().getDecorView().findViewById(R.id.btnMore));
        Intent chooser = shadowOf(page).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the description, two spaces, then the link; the title Join does not
        // appear in it.
        assertEquals("Trade with me  https://example.com/invite", send.getStringExtra(Intent.EXTRA_TEXT));

        // currentImageIndex 1 picks the second of the two URLs, so the preview starts on b.jpg and
        // counts it as 2 of 2.
        pageSends(page, "[{\"handlerName\":\"browseImage\",\"data\":{\"imageArray\":[\"" + server.url() + "images/a.jpg\",\"" + server.url()
                + "images/b.jpg\"],\"currentImageIndex\":1},\"callbackId\":\"cb2\"}]");
        ImagePreviewActivity preview = next(page);
        assertEquals(server.url() + "images/b.jpg", preview.currentUrl);
        // Spaces are removed so the check holds however the indicator spaces the slash.
        assertEquals("2/2", preview.indicator.getText().toString().replace(" ", ""));
    }

    /**
     * Robolectric's BitmapFactory tells an image's type only when it decodes a stream; a file is
     * read here as a stream, so decodeFile tells the type as Android's does.
     */
    @org.robolectric.annotation.Implements(android.graphics.BitmapFactory.class)
    public static class FileTypes extends org.robolectric.shadows.ShadowBitmapFactory {
        @org.robolectric.annotation.Implementation
        protected static android.graphics.Bitmap decodeFile(String path, android.graphics.BitmapFactory.Options options) {
            try (java.io.InputStream in = new java.io.BufferedInputStream(new java.io.FileInputStream(path))) {
                return decodeStream(in, null, options);
            } catch (java.io.IOException e) {
                // A file that cannot be opened or read gives null, as Android's decodeFile does on
                // failure.
                return null;
            }
        }
    }

    // The image shown full screen is saved under Pictures by its download button.
    @Test
    @org.robolectric.annotation.Config(shadows = FileTypes.class)
    public void shownImageIsSavedToThePictures() throws java.io.IOException {
        // A real 4 by 4 PNG written with the JDK's ImageIO, so the saved bytes can be compared
        // with known data.
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        // The test server serves these bytes at images/c.png.
        server.images.put("images/c.png", png.toByteArray());
        WebActivity page = openPage();
        pageSends(page, "[{\"handlerName\":\"browseImage\",\"data\":{\"imageArray\":[\"" + server.url()
                + "images/c.png\"],\"currentImageIndex\":0},\"callbackId\":\"cb4\"}]");
        ImagePreviewActivity preview = next(page);
        // the download button of the bottom bar
        click(((android.view.ViewGroup) preview.bottomBar).getChildAt(2));
        // the toast names the album the image went to
        waitFor("the saved image", () -> preview.getString(com.ralvevio.imagelib.R.string.toast_save_success, "Pictures/DemoImage").equals(toast()));
        android.content.ContentResolver media = preview.getContentResolver();
        // All external images are queried, and the saved one is expected as the last row.
        try (android.database.Cursor saved = media.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertTrue(saved.moveToLast());
            // the page names the album
            assertEquals("Pictures/DemoImage/", saved.getString(saved.getColumnIndexOrThrow("relative_path")));
            assertEquals("image/png", saved.getString(saved.getColumnIndexOrThrow("mime_type")));
            // Appending the row's _id to the collection URI gives the saved file's content URI.
            Uri file = android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getLong(saved.getColumnIndexOrThrow("_id")));
            try (java.io.InputStream in = media.openInputStream(file)) {
                // The stored bytes must equal the served PNG exactly, so the image is saved as
                // downloaded, not re-encoded.
                assertTrue(java.util.Arrays.equals(png.toByteArray(), in.readAllBytes()));
            }
        }
    }

    @Test
    public void galleryPictureIsUploadedAndItsPathGoesBackToThePage() {
        WebActivity page = openPage();
        signIn(page);
        pageSends(page, "[{\"handlerName\":\"appSubmitPhoto\",\"data\":{},\"callbackId\":\"cb3\"}]");
        // appSubmitPhoto shows a button list in the page's window; row 1 is the gallery choice.
        ListView sheet = page.getWindow().getDecorView().findViewById(R.id.alertButtonListView);
        // performItemClick needs the row's view, so the adapter builds it first.
        View gallery = sheet.getAdapter().getView(1, null, sheet);
        sheet.performItemClick(gallery, 1, 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Choosing the gallery starts a pick for a result over the external images collection.
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

        Uri picture = Uri.parse("content://media/external/images/media/42");
        // The picked URI is backed by four bytes, so the app can read a picture from it.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{1, 2, 3, 4}));
        // RESULT_OK with the URI as data is what a gallery returns.
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        WebView web = page.findViewById(R.id.webView);
        // The answer reaches the page as a URL loaded into the web view, and the callback id cb3
        // marks it.
        waitFor("the upload's answer", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("cb3"));
        String answer = shadowOf(web).getLastLoadedUrl();
        assertTrue(answer, answer.contains("OK") && answer.contains("images/"));
        // The answer names a key under which the test server stored the upload, so the file did
        // reach the server.
        assertTrue(answer, server.images.keySet().stream().anyMatch(answer::contains));
    }
}
