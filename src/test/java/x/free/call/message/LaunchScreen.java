package x.free.call.message;

import org.robolectric.annotation.GraphicsMode;

/** The README's start command: AppStartTest with real pixels, saving target/home.png (x86-64 native graphics). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchScreen extends AppStartTest {
}
