package app.transform;

/**
 * One registered mapping from a source type to a target type.
 */
public final class TypeEntry
{
	public final Class source;
	public final Class target;

	public TypeEntry(Class source, Class target) {
		this.source = source;
		this.target = target;
	}
}
