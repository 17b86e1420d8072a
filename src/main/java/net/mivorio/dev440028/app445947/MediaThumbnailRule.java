/*
 * Attribute rule that stores every attribute it handles as the thumbnail. addMediaRules registers
 * it for the url of an item's direct media:thumbnail child.
 */
package net.mivorio.dev440028.app445947;

import com.thebuzzmedia.sjxp.rule.DefaultRule;
import com.thebuzzmedia.sjxp.rule.IRule;

final class MediaThumbnailRule extends DefaultRule {
  final EntryRules owner;

  MediaThumbnailRule(EntryRules parser, IRule.Type type, String path, String ... attrs) {
    super(type, path, attrs);
    this.owner = parser;
  }

  @Override
  public final void handleParsedAttribute(int attrId, String text, Object context) {
    ((FeedEntry)context).setField("thumb", text);
  }
}
