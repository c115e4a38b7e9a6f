/*
 * Checks the list of other apps on the theme screen against a catalog served from this machine on
 * port 80. Two JSON entries become two rows whose icons come from /app_icon/<iconImageName>.jpg,
 * and a catalog body that is not a JSON array leaves the list hidden. Icons are tiny generated
 * JPEGs that differ only in width, so a row's icon is identified by its bitmap width.
 */
package com.velbelix.ui.go.locker.theme;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The catalog server appcatalog.example is this machine (catalog.hosts), port 80. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest extends AppTestCase {
	static final String	CATALOG	= "/moreapp_phps/more_app.php";
	static final String	JSON	= "[{\"appName\":\"First\",\"packageName\":\"com.example.first\",\"iconImageName\":\"first\",\"price\":\"0\",\"desc\":\"One\"},"
										+ "{\"appName\":\"Second\",\"packageName\":\"com.example.second\",\"iconImageName\":\"second\",\"price\":\"1\",\"desc\":\"Two\"}]";

	/**
	 * Builds a JPEG that is width pixels wide and 5 high, so the width is the only thing that
	 * tells icons apart.
	 */
	static byte[] jpeg(int width) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(width, 5, BufferedImage.TYPE_INT_RGB), "jpg", out);
		return out.toByteArray();
	}

	/** Waits for ImageLoader to put an icon of the given width on the row's image view. */
	static void assertIconWidth(int width, View row) throws Exception {
		ImageView icon = (ImageView) row.findViewById(R.id.appIconImgVw);
		// Polls up to 200 times at 25 ms, about five seconds in all. It idles the main looper each
		// time so the runOnUiThread post from ImageLoader's thread can run.
		for (int i = 0; i < 200 && ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() != width; i++) {
			Thread.sleep(25);
			shadowOf(getMainLooper()).idle();
		}
		assertEquals(width, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void catalogListsAppsWithTheirIcons() throws Exception {
		served.put(CATALOG, JSON.getBytes());
		served.put("/app_icon/first.jpg", jpeg(7));
		served.put("/app_icon/second.jpg", jpeg(9));
		serve(80);

		GoLockerAdIntergratedActivity activity = launch();
		// finishBackground lets the catalog AsyncTask finish and runs its result on the main
		// thread before any view is checked.
		finishBackground();

		assertEquals(View.GONE, activity.findViewById(R.id.progressBar1).getVisibility());
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(2, list.getChildCount());
		View second = list.getChildAt(1);
		assertEquals("Second", ((TextView) second.findViewById(R.id.appNameTxt)).getText().toString());
		assertEquals("Two", ((TextView) second.findViewById(R.id.appDescTxt)).getText().toString());
		assertIconWidth(7, list.getChildAt(0));
		assertIconWidth(9, second);

		// A row drawn again takes its icon from the cache.
		assertIconWidth(9, list.getAdapter().getView(1, null, list));
		// Counting server requests shows that the redraw made no second fetch.
		assertEquals(1, Collections.frequency(requested, "/app_icon/second.jpg"));

		// Clicking a row opens the market details page for that entry's packageName.
		list.performItemClick(second, 1, 1);
		assertEquals(Uri.parse("market://details?id=com.example.second"), shadowOf(activity).getNextStartedActivity().getData());
		File saved = new File(Environment.getExternalStorageDirectory(), "Iphone/moreapp.json");
		// The fetched catalog is also saved to external storage, followed by one newline.
		assertEquals(JSON + "\n", new String(Files.readAllBytes(saved.toPath())));
	}

	@Test
	public void catalogThatIsNoJsonArrayKeepsTheListHidden() throws Exception {
		served.put(CATALOG, "{\"error\":1}".getBytes());
		serve(80);

		GoLockerAdIntergratedActivity activity = launch();
		finishBackground();

		assertEquals(View.GONE, activity.findViewById(R.id.listView1).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.progressBar1).getVisibility());
		assertFalse(activity.isFinishing());
	}
}
