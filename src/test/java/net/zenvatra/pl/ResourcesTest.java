/*
 * Checks that every id in the generated resource classes maps back to its own type and entry name,
 * then that the app reads each kind of value (label, string, integer, color, drawable, raw files,
 * themes) with the expected contents, under Robolectric.
 */
package net.zenvatra.pl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Context app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void everyIdOfRNamesItsResource() throws Exception {
    // Each nested class of R is one resource type, and its public fields hold static int ids, so
    // getInt takes null.
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        // The nested class name must equal the type name, for example R.string gives "string".
        assertEquals(field.getName(), type.getSimpleName(), res.getResourceTypeName(id));
        // Dots in entry names become underscores in field names, so "Theme.App.SplashScreen"
        // matches Theme_App_SplashScreen.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
      }
    }
  }

  @Test
  public void appReadsEachKindOfValue() throws Exception {
    assertEquals("App", app.getApplicationInfo().loadLabel(app.getPackageManager()).toString());
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    // The value is ARGB, so this is opaque white.
    assertEquals(0xffffffff, res.getColor(R.color.iconBackground, null));
    assertNotNull(res.getDrawable(R.drawable.splashscreen_logo, null));
    for (Field raw : R.raw.class.getFields()) {
      // Opening and closing each raw file proves it can be read.
      res.openRawResource(raw.getInt(null)).close();
    }
    try (InputStream in = res.openRawResource(R.raw.keep)) {
      assertEquals("<resources/>\n", new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }
    for (int theme : new int[] {R.style.AppTheme, R.style.Theme_App_SplashScreen}) {
      Resources.Theme applied = res.newTheme();
      applied.applyStyle(theme, true);
      TypedArray noTitle = applied.obtainStyledAttributes(new int[] {android.R.attr.windowNoTitle});
      // The false default makes a theme without windowNoTitle fail.
      assertTrue(noTitle.getBoolean(0, false));
    }
  }
}
