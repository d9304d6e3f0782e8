// Stands in for the androidx.databinding.DataBinderMapperImpl that the data-binding compiler
// writes into an app: the merged mapper DataBindingUtil asks, holding the app's own mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.cylanix.b2c.android.DataBinderMapperImpl());
    }
}
