package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by name. It merges the app's mapper, which brings in the
 * data-binding adapters' mapper through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Only the app's mapper is added here. Dependency mappers arrive through it.
   */
  DataBinderMapperImpl() {
    addMapper(new com.norvelin.whitelabel.DataBinderMapperImpl());
  }
}
