package app.di;

/**
 * ViewModelMapProvider extends this and supplies the class-name map in a().
 */
public abstract class ViewModelComponentBase implements de.b_2.b_3, fe.a_2 {
}
