package app.main.injection;

public abstract class MainActivityNames {
    // Fully qualified class name kept as a string
    public static String TAG = "com.velvotor.androidai.main.b";
}
