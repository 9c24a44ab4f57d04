/*
 * String helpers for indenting and unindenting multi-line text. indent prefixes lines with four
 * spaces and joins them with newlines. removeCommonIndent and stripMargin split the text into
 * lines, drop the first and last lines only when they are blank, transform the remaining lines and
 * rejoin them with "\n".
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class TextIndents extends StringHelpers {

	/**
	 * Добавляет к строкам входного текста отступ из четырёх пробелов и соединяет их через перевод строки.
	 */
	public static String indent(String text) {
		LineSource lines = new LineSource(text, 4);
		LineMapper indenter = new LineMapper("    ", 5);
		return SequenceUtils.join(new MappedSequence(lines, indenter, 2), "\n");
	}

	/**
	 * Удаляет общий отступ из содержимого строк.
	 * Пустые первая и последняя строки будут удалены.
	 *
	 * Функция проходит по всем непустым строкам и определяет минимальный отступ. Затем она удаляет столько символов из каждой строки.
	 */
	public static String removeCommonIndent(String text) {
		List lines = StringSplitter.lines(text);
		ArrayList nonBlankLines = new ArrayList<>();
		Iterator iterator = lines.iterator();
		while (iterator.hasNext()) {
			Object line = iterator.next();
			// Blank lines are left out when measuring indents, so an empty line does not force the
			// common indent down to 0.
			if (!StringSplitter.isBlank((String) line)) {
				nonBlankLines.add(line);
			}
		}
		ArrayList indents = new ArrayList<>(IterableUtil.sizeOrDefault(nonBlankLines, 10));
		int size = nonBlankLines.size();
		int index = 0;
		int lineIndex = 0;
		while (lineIndex < size) {
			Object item = nonBlankLines.get(lineIndex);
			lineIndex++;
			String line = (String) item;
			int length = line.length();
			int firstNonWhitespace = 0;
			while (true) {
				if (firstNonWhitespace >= length) {
					firstNonWhitespace = -1;
					break;
				}
				if (!NewsUtils.isWhitespace(line.charAt(firstNonWhitespace))) {
					break;
				}
				firstNonWhitespace++;
			}
			// A line with no non-whitespace character is measured as its full length.
			if (firstNonWhitespace == -1) {
				firstNonWhitespace = line.length();
			}
			indents.add(Integer.valueOf(firstNonWhitespace));
		}
		Iterator indentIterator = indents.iterator();
		Comparable minimum;
		// Takes the smallest indent; with no non-blank lines the minimum is null and the common
		// indent becomes 0, so an input such as "  a", "    b" gives 2 and yields "a" and "  b".
		if (!indentIterator.hasNext()) {
			minimum = null;
		} else {
			minimum = (Comparable) indentIterator.next();
			while (indentIterator.hasNext()) {
				Comparable candidate = (Comparable) indentIterator.next();
				if (minimum.compareTo(candidate) > 0) {
					minimum = candidate;
				}
			}
		}
		Integer minIndent = (Integer) minimum;
		int commonIndent;
		if (minIndent != null) {
			commonIndent = minIndent;
		} else {
			commonIndent = 0;
		}
		int length = text.length();
		lines.size();
		int lastIndex = lines.size() - 1;
		ArrayList result = new ArrayList<>();
		for (Object item : lines) {
			int nextIndex = index + 1;
			// The index would only turn negative after an int overflow, which is reported instead
			// of continuing.
			if (index < 0) {
				AdViewBinder.throwIndexOverflow();
				throw null;
			}
			String line = (String) item;
			String trimmed;
			// Only a blank first or last line is dropped; blank lines in between are kept and
			// trimmed like any other line.
			if (index != 0 && index != lastIndex || !StringSplitter.isBlank(line)) {
				if (commonIndent >= 0) {
					int cut = line.length();
					// The cut is limited to the line's length, so a short whitespace-only interior
					// line becomes empty instead of making substring throw.
					if (commonIndent <= cut) {
						cut = commonIndent;
					}
					trimmed = line.substring(cut);
				} else {
					Logger2.failArgument(UrlBuilder.concat("Requested character count ", commonIndent, " is less than zero."));
					trimmed = null;
				}
			} else {
				trimmed = null;
			}
			if (trimmed != null) {
				result.add(trimmed);
			}
			index = nextIndex;
		}
		StringBuilder builder = new StringBuilder(length);
		// A limit of -1 means no truncation, so all kept lines are joined and the "..." marker is
		// never appended.
		CollectionsKt.joinTo(result, builder, "\n", "", "", -1, "...", null);
		return builder.toString();
	}

	/**
	 * Удаляет из каждой строки начальные пробелы вместе со следующим за ними префиксом «|».
	 * Пустые первая и последняя строки будут удалены.
	 */
	public static String stripMargin(String text) {
		if (!StringSplitter.isBlank("|")) {
			List lines = StringSplitter.lines(text);
			int length = text.length();
			lines.size();
			int lastIndex = lines.size() - 1;
			ArrayList result = new ArrayList<>();
			Iterator iterator = lines.iterator();
			int index = 0;
			while (iterator.hasNext()) {
				Object item = iterator.next();
				int nextIndex = index + 1;
				if (index < 0) {
					AdViewBinder.throwIndexOverflow();
					throw null;
				}
				String line = (String) item;
				if (index != 0 && index != lastIndex || !StringSplitter.isBlank(line)) {
					int lineLength = line.length();
					int firstNonWhitespace = 0;
					while (true) {
						if (firstNonWhitespace >= lineLength) {
							firstNonWhitespace = -1;
							break;
						}
						if (!NewsUtils.isWhitespace(line.charAt(firstNonWhitespace))) {
							break;
						}
						firstNonWhitespace++;
					}
					String stripped;
					// A line is kept unchanged when it has no non-whitespace character or its
					// first non-whitespace character is not "|", so "bar" stays "bar".
					if (firstNonWhitespace == -1 || !StringMatcher.startsWithAt(line, firstNonWhitespace, "|", false)) {
						stripped = null;
					} else {
						// Keeps everything after the bar, including a following space: "   |foo"
						// gives "foo" and "  | x" gives " x".
						stripped = line.substring("|".length() + firstNonWhitespace);
					}
					if (stripped != null) {
						line = stripped;
					}
				} else {
					line = null;
				}
				if (line != null) {
					result.add(line);
				}
				index = nextIndex;
			}
			StringBuilder builder = new StringBuilder(length);
			CollectionsKt.joinTo(result, builder, "\n", "", "", -1, "...", null);
			return builder.toString();
		}
		Logger2.failRequirement("marginPrefix must be non-blank string.");
		return null;
	}
}
