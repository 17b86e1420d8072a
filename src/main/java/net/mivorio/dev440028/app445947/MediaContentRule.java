package net.mivorio.dev440028.app445947;

final class MediaContentRule extends com.a.a.a.a {
    final Rss20Rules owner;
    private String url= "";
    private String type = "";
        
    MediaContentRule(Rss20Rules parser, com.a.a.a.c type, String path, String ... attrs) {
      super(type, path, attrs);
      this.owner = parser;
    }
      
    @Override
    public final void a(int attrId, String text, Object context) {
      FeedEntry entry = (FeedEntry) context;
      switch(attrId) {
        case 0: { // MEDIA URL
        	url = text;
    		break;
        } // URL
        case 1: { // MEDIA TYPE
        	type = text;
        	if (type != null && type.indexOf("image") != -1) {
        		entry.setField("media_link", url);
        	}
        	break;
        } // TYPE
      }
    }

}
