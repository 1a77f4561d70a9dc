package androidx.databinding;

/**
 * The binding-adapter component a build with data binding on generates; the app declares no
 * binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
