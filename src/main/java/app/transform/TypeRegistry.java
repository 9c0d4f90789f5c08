package app.transform;

import java.util.ArrayList;

/**
 * Registry of {@link TypeEntry} mappings used to find the target types that a source type
 * can be mapped to.
 */
public final class TypeRegistry
{
	/** Registered entries. */
	public final ArrayList entries;

	/**
	 * Every variant starts with an empty list; the variant only picks a branch and is not stored.
	 */
	public TypeRegistry(int variant) {
		switch (variant) {
			case 1:
				entries = new ArrayList<>();
				return;
			default:
				entries = new ArrayList<>();
				return;
		}
	}

	/**
	 * Returns {@code tc} alone if {@code cls} is assignable to it. Otherwise returns the distinct
	 * targets of all entries whose source type accepts {@code cls} and whose target type is
	 * assignable to {@code tc}.
	 *
	 * @param cls the class being matched
	 * @param tc the requested target type
	 * @return the matching target types, without duplicates
	 */
	public synchronized ArrayList findTargets(Class cls, Class tc)
	{
		// The result is never null; with no direct match and no qualifying entry it is empty.
		ArrayList arrayList = new ArrayList<>();
		// 如果目标类型被请求类型可接受，则直接添加并短路返回
		if (tc.isAssignableFrom(cls)) {
			arrayList.add(tc);
			return arrayList;
		}
		// Entries are scanned in registration order, so targets keep the order of their first
		// matching entry. A direct match above skips the registry entirely.
		for (TypeEntry entry : (ArrayList<TypeEntry>) this.entries) {
			// 核心匹配逻辑
			boolean matches = entry.source.isAssignableFrom(cls) && tc.isAssignableFrom(entry.target);
			// 避免添加重复类型
			if (matches && !arrayList.contains(entry.target)) {
				arrayList.add(entry.target);
			}
		}
		return arrayList;
	}
}
