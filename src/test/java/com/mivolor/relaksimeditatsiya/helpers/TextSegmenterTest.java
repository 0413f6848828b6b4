/*
 * Checks how TextSegmenter splits a page into text and link segments. Pages are split by line and
 * around links inside a line, and a run of blank lines folds into one empty segment. A page made
 * only of http or https links counts as all links.
 */
package com.mivolor.relaksimeditatsiya.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TextSegmenterTest {

    /** Each segment as "T:text" or "U:link". */
    private static List<String> segments(String page) {
        List<String> out = new ArrayList<>();
        // Each segment is prefixed with its type, so a single list comparison checks both the type
        // and the text.
        for (TextSegmenter.Segment s : new TextSegmenter(page).getSegments().items)
            out.add((s.type == TextSegmenter.Segment.TYPE_URL ? "U:" : "T:") + s.text);
        return out;
    }

    @Test
    public void linesOfTextStayText() {
        assertEquals(Arrays.asList("T:one", "T:two"), segments("one\ntwo"));
        assertFalse(new TextSegmenter("one").getSegments().isAllLinks());
    }

    @Test
    public void aPageOfLinksIsAllLinks() {
        TextSegmenter.SegmentList list = new TextSegmenter("http://a/1.png\nhttps://b/2.png").getSegments();
        assertTrue(list.isAllLinks());
        assertEquals(Arrays.asList("http://a/1.png", "https://b/2.png"), list.getTexts());
    }

    @Test
    public void aLinkInsideALineSplitsIt() {
        // The double spaces around the link are expected to be trimmed from both text parts.
        assertEquals(Arrays.asList("T:look", "U:http://a/1.png", "T:and rest"),
                segments("look  http://a/1.png  and rest"));
        // A file address stays text, so among these cases only http and https addresses count as
        // links.
        assertEquals(Arrays.asList("T:file:///x.png"), segments("file:///x.png"));
    }

    @Test
    public void blankLinesBecomeOneEmptySegment() {
        assertEquals(Arrays.asList("T:a", "T:", "T:b"), segments("a\n\n\n\nb"));
        // A line of spaces counts as blank, just as the three empty lines above do.
        assertEquals(Arrays.asList("T:a", "T:", "T:b"), segments("a\n   \nb"));
    }
}
