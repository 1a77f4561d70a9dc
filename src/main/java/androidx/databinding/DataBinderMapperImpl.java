package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name (a build with data binding on generates it): it
 * hands layouts to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dormetix.yingshidq.DataBinderMapperImpl());
    }
}
