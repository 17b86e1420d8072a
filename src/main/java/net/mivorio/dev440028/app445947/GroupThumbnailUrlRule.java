package net.mivorio.dev440028.app445947;

final class GroupThumbnailUrlRule extends com.a.a.a.a {
  final EntryRules owner;

  GroupThumbnailUrlRule(EntryRules parser, com.a.a.a.c type, String path, String ... attrs) {
    super(type, path, attrs);
    this.owner = parser;
  }

  @Override
  public final void a(int attrId, String text, Object context) {
    ((FeedEntry)context).setField("thumb", text);
  }
}
