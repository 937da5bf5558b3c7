package android.databinding;

/**
 * The component the data binding runtime hands to every binding. Every adapter the app uses is
 * static, so it has no members.
 */
public interface DataBindingComponent {
}
