package com.bramevio.whodidit;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: SplashActivity in the real MysteriaApplication, over the stand-ins of stubs/ and the sample database.
 * {@code mvn test -Dtest=AppStart [-Dsteps=FILE]} prints the screen, and writes target/screen.png, at the start and
 * after each step of FILE, one a line: tap ID|TEXT, type ID TEXT, back, drawer, menu ID, wait, db PATH JSON,
 * restart same|new; $GAME stands for the code of the game this phone is in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
  @Test
  public void start() throws Exception {
    File png = new File("target/screen.png");
    Phone phone = new Phone().open();
    phone.print("splash", png);
    phone.settle().print("start", png);
    String steps = System.getProperty("steps");
    if (steps == null) return;
    for (String line : Files.readAllLines(new File(steps).toPath())) {
      if (!line.trim().isEmpty()) phone.step(line).print(line, png);
    }
  }
}
