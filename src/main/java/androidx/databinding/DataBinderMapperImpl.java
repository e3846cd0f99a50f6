/*
 * The constructor registers exactly one mapper, the app module's, so every layout lookup the
 * merged mapper answers passes through it.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name. It merges the app module's mapper, which in turn
 * brings in the mappers of the libraries it depends on through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.fenvarix.bemedispa.DataBinderMapperImpl());
  }
}
