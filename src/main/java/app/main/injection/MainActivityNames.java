package app.main.injection;

public abstract class MainActivityNames {
    // MainViewModel's fully qualified class name: the view-model key, matched by name by Hilt's factory
    public static String TAG = "com.velvotor.androidai.main.MainViewModel";
}
