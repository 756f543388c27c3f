package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil creates by this name. It starts from the app
 * module's mapper; MergedDataBinderMapper then adds the mappers that one depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.alvivo.DataBinderMapperImpl());
  }
}
