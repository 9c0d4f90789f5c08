/*
 * Pairs a day label with that day's record items, for grouping records by day. Equality, hash and
 * text form are all built from both fields.
 */
package io.bhex.app.account.adapter;

import java.util.ArrayList;

public final class DayGroup {
  public final String day;
  public final ArrayList<io.bhex.sdk.trade.bean.RecordBeanResponse.RecordItem> records;

  public DayGroup(String day, ArrayList<io.bhex.sdk.trade.bean.RecordBeanResponse.RecordItem> records) {
    this.day = day;
    this.records = records;
  }

  @Override
  public boolean equals(Object other) {
    // Same instance is equal at once. Otherwise the other object must be a DayGroup with an equal
    // day and an equal list. A null day throws NullPointerException.
    if (this != other) {
      if (other instanceof DayGroup) {
        DayGroup group = (DayGroup)other;
        String otherDay = group.day;
        if (day.equals(otherDay) && records.equals(group.records)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // Uses the same two fields as equals, so equal groups always get equal hashes.
    int i = day.hashCode() * 31 + records.hashCode();
    return i;
  }

  @Override
  public String toString() {
    StringBuilder builder = (new StringBuilder()).append("DayGroup(day=").append(day).append(", records=");
    ArrayList list = records;
    return builder.append(list).append(")").toString();
  }
}
