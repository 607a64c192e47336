-- Asset database of the app: src/main/assets/oxford_new.db is built from this file with
--   rm -f src/main/assets/oxford_new.db && sqlite3 src/main/assets/oxford_new.db < src/main/sql/oxford_new.sql
-- Column names are case-sensitive for Cursor.getColumnIndex; keep them as the code spells them.
-- word.status: 0 new, 1 unknown, 2 learning, 4 passed the final test, 5 known, 6 verified.
-- word.important: quick-test counter (0, 1, 2 pick the three quick-test steps; status 5 goes to 6 at 3).
-- word.detail: JSON [{"type","listGroupMeaning":[{"mainMeaning","mainSample","otherMeaning":[{"meaning","sample"}]}]}];
--   word.shortMean is one of its meanings (the one shown as the chosen definition).
-- language.shortName picks the meaning table mean_<shortName, '-' written as '_'>, whose rows have
--   _id = idWord = word._id.
-- list_review: one row per word being learned; timeDate yyyy-M-d (no zero padding); status 1 = still
--   in review (test lists the review tests left, 1 to 4, and 5 = final test), status 0 = review done,
--   waiting for the final test (test "5"); testTemp = practice copy of test.
-- dailyWord: filled by the app from word rows (wordId = word._id).
-- Every word ships new (status 0, important 0), with no list_review or dailyWord rows: a learner's
--   progress is the app's to write.

PRAGMA user_version = 2; -- DataBaseHelper.DB_VERSION

BEGIN TRANSACTION;

CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE word (
    _id INTEGER PRIMARY KEY AUTOINCREMENT,
    word TEXT NOT NULL,
    phonetic TEXT,
    shortMean TEXT,
    detail TEXT,
    audioUrl TEXT,
    status INTEGER NOT NULL DEFAULT 0,
    important INTEGER NOT NULL DEFAULT 0,
    level INTEGER
);

CREATE TABLE language (
    _id INTEGER PRIMARY KEY AUTOINCREMENT,
    name TEXT NOT NULL,
    shortName TEXT NOT NULL
);

CREATE TABLE mean_vi (
    _id INTEGER PRIMARY KEY,
    idWord INTEGER NOT NULL,
    mean TEXT
);

CREATE TABLE mean_fr (
    _id INTEGER PRIMARY KEY,
    idWord INTEGER NOT NULL,
    mean TEXT
);

CREATE TABLE list_review (
    _id INTEGER PRIMARY KEY AUTOINCREMENT,
    idWord INTEGER NOT NULL,
    timeDate TEXT,
    status INTEGER NOT NULL DEFAULT 1,
    test TEXT,
    testTemp TEXT,
    isknow INTEGER NOT NULL DEFAULT 0,
    countDateReview INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE dailyWord (
    _id INTEGER PRIMARY KEY AUTOINCREMENT,
    wordId INTEGER,
    date TEXT,
    word TEXT,
    detail TEXT,
    phonetic TEXT,
    shortMean TEXT,
    audioUrl TEXT,
    important INTEGER DEFAULT 0,
    status INTEGER DEFAULT 0
);

INSERT INTO language (_id, name, shortName) VALUES (1, 'Vietnamese', 'vi');
INSERT INTO language (_id, name, shortName) VALUES (2, 'French', 'fr');


-- level 1 (A1)
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (1, 'family', '/ˈfæməli/', 'a group of people made up of parents and their children', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a group of people made up of parents and their children", "mainSample": "My family lives in a small town near the coast.", "otherMeaning": [{"meaning": "all the people descended from the same ancestors", "sample": "Her family has farmed this land for generations."}]}]}]', '', 0, 0, 1);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (2, 'weather', '/ˈweðə(r)/', 'the state of the air and sky at a particular time, such as heat, wind or rain', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "the state of the air and sky at a particular time, such as heat, wind or rain", "mainSample": "The weather was too cold for a picnic.", "otherMeaning": []}]}]', '', 0, 0, 1);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (3, 'holiday', '/ˈhɒlədeɪ/', 'a period of time spent away from work or school for rest or travel', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a period of time spent away from work or school for rest or travel", "mainSample": "We spent our summer holiday in Spain.", "otherMeaning": [{"meaning": "a day when most people do not work because of a public celebration", "sample": "New Year''s Day is a public holiday."}]}]}]', '', 0, 0, 1);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (4, 'ticket', '/ˈtɪkɪt/', 'a piece of paper or card that shows you have paid to travel or enter a place', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a piece of paper or card that shows you have paid to travel or enter a place", "mainSample": "I bought a return ticket to London.", "otherMeaning": []}]}]', '', 0, 0, 1);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (5, 'garden', '/ˈɡɑːdn/', 'a piece of land next to a house where flowers, grass or vegetables are grown', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a piece of land next to a house where flowers, grass or vegetables are grown", "mainSample": "She grows tomatoes in her back garden.", "otherMeaning": []}]}]', '', 0, 0, 1);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (6, 'kitchen', '/ˈkɪtʃɪn/', 'a room where food is prepared and cooked', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a room where food is prepared and cooked", "mainSample": "We usually eat breakfast in the kitchen.", "otherMeaning": []}]}]', '', 0, 0, 1);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (7, 'library', '/ˈlaɪbrəri/', 'a building or room where books are kept for people to read or borrow', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a building or room where books are kept for people to read or borrow", "mainSample": "Students often study in the university library.", "otherMeaning": []}]}]', '', 0, 0, 1);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (8, 'market', '/ˈmɑːkɪt/', 'a place where people buy and sell goods, often outdoors', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a place where people buy and sell goods, often outdoors", "mainSample": "They sell fresh fish at the market every Saturday.", "otherMeaning": [{"meaning": "the number of people who want to buy a product", "sample": "There is a growing market for electric cars."}]}]}]', '', 0, 0, 1);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (9, 'breakfast', '/ˈbrekfəst/', 'the first meal of the day, eaten in the morning', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "the first meal of the day, eaten in the morning", "mainSample": "I had eggs and toast for breakfast.", "otherMeaning": []}]}]', '', 0, 0, 1);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (10, 'river', '/ˈrɪvə(r)/', 'a large natural stream of water that flows into the sea or a lake', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a large natural stream of water that flows into the sea or a lake", "mainSample": "The city was built on both banks of the river.", "otherMeaning": []}]}]', '', 0, 0, 1);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (11, 'mountain', '/ˈmaʊntən/', 'a very high hill, often with rocks near the top', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a very high hill, often with rocks near the top", "mainSample": "They climbed the highest mountain in Scotland.", "otherMeaning": []}]}]', '', 0, 0, 1);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (12, 'money', '/ˈmʌni/', 'coins or banknotes used to buy things', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "coins or banknotes used to buy things", "mainSample": "She saves some money every month.", "otherMeaning": []}]}]', '', 0, 0, 1);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (13, 'price', '/praɪs/', 'the amount of money you have to pay for something', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "the amount of money you have to pay for something", "mainSample": "The price of petrol has gone up again.", "otherMeaning": []}]}]', '', 0, 0, 1);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (14, 'cheap', '/tʃiːp/', 'costing little money', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "costing little money", "mainSample": "Public transport is cheap in this city.", "otherMeaning": [{"meaning": "of poor quality", "sample": "The shoes looked cheap and fell apart quickly."}]}]}]', '', 0, 0, 1);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (15, 'busy', '/ˈbɪzi/', 'having a lot of things to do', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "having a lot of things to do", "mainSample": "I am too busy to go out tonight.", "otherMeaning": [{"meaning": "full of people or traffic", "sample": "The roads are always busy at rush hour."}]}]}]', '', 0, 0, 1);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (16, 'quiet', '/ˈkwaɪət/', 'making very little noise', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "making very little noise", "mainSample": "The library is a quiet place to work.", "otherMeaning": []}]}]', '', 0, 0, 1);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (17, 'hungry', '/ˈhʌŋɡri/', 'wanting or needing food', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "wanting or needing food", "mainSample": "The children were hungry after the long walk.", "otherMeaning": []}]}]', '', 0, 0, 1);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (18, 'travel', '/ˈtrævl/', 'to go from one place to another, especially over a long distance', '[{"type": "verb", "listGroupMeaning": [{"mainMeaning": "to go from one place to another, especially over a long distance", "mainSample": "She travels to work by train.", "otherMeaning": []}]}, {"type": "noun", "listGroupMeaning": [{"mainMeaning": "the activity of travelling", "mainSample": "Air travel has become much cheaper.", "otherMeaning": []}]}]', '', 0, 0, 1);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (19, 'cook', '/kʊk/', 'to prepare food by heating it', '[{"type": "verb", "listGroupMeaning": [{"mainMeaning": "to prepare food by heating it", "mainSample": "My father cooks dinner on Sundays.", "otherMeaning": []}]}, {"type": "noun", "listGroupMeaning": [{"mainMeaning": "a person who prepares food", "mainSample": "He works as a cook in a hotel.", "otherMeaning": []}]}]', '', 0, 0, 1);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (20, 'visit', '/ˈvɪzɪt/', 'to go to see a person or place for a period of time', '[{"type": "verb", "listGroupMeaning": [{"mainMeaning": "to go to see a person or place for a period of time", "mainSample": "We visited my grandparents last weekend.", "otherMeaning": []}]}, {"type": "noun", "listGroupMeaning": [{"mainMeaning": "an occasion of going to see a person or place", "mainSample": "This is my first visit to Paris.", "otherMeaning": []}]}]', '', 0, 0, 1);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (21, 'answer', '/ˈɑːnsə(r)/', 'something you say or write when someone asks a question', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "something you say or write when someone asks a question", "mainSample": "I didn''t know the answer to her question.", "otherMeaning": []}]}, {"type": "verb", "listGroupMeaning": [{"mainMeaning": "to say or write something as a reply", "mainSample": "Please answer all the questions.", "otherMeaning": []}]}]', '', 0, 0, 1);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (22, 'friend', '/frend/', 'a person you know well and like', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a person you know well and like", "mainSample": "He is my best friend from school.", "otherMeaning": []}]}]', '', 0, 0, 1);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (23, 'school', '/skuːl/', 'a place where children go to learn', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a place where children go to learn", "mainSample": "My brother starts school next year.", "otherMeaning": []}]}]', '', 0, 0, 1);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (24, 'city', '/ˈsɪti/', 'a large and important town', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a large and important town", "mainSample": "Tokyo is one of the largest cities in the world.", "otherMeaning": []}]}]', '', 0, 0, 1);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (25, 'clean', '/kliːn/', 'not dirty', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "not dirty", "mainSample": "Keep your room clean and tidy.", "otherMeaning": []}]}, {"type": "verb", "listGroupMeaning": [{"mainMeaning": "to remove dirt from something", "mainSample": "I clean the house every Saturday.", "otherMeaning": []}]}]', '', 0, 0, 1);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (26, 'early', '/ˈɜːli/', 'before the usual or expected time', '[{"type": "adverb", "listGroupMeaning": [{"mainMeaning": "before the usual or expected time", "mainSample": "She arrived early for the interview.", "otherMeaning": []}]}, {"type": "adjective", "listGroupMeaning": [{"mainMeaning": "near the beginning of a period of time", "mainSample": "I prefer to work in the early morning.", "otherMeaning": []}]}]', '', 0, 0, 1);

-- level 2 (A2)
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (27, 'journey', '/ˈdʒɜːni/', 'an act of travelling from one place to another', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "an act of travelling from one place to another", "mainSample": "The journey to the airport took two hours.", "otherMeaning": []}]}]', '', 0, 0, 2);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (28, 'neighbour', '/ˈneɪbə(r)/', 'a person who lives next to you or near you', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a person who lives next to you or near you", "mainSample": "Our neighbours are very friendly.", "otherMeaning": []}]}]', '', 0, 0, 2);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (29, 'festival', '/ˈfestɪvl/', 'a series of public events, such as concerts or films, held in one place', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a series of public events, such as concerts or films, held in one place", "mainSample": "The town holds a music festival every summer.", "otherMeaning": [{"meaning": "a day or period of religious or cultural celebration", "sample": "Diwali is an important festival in India."}]}]}]', '', 0, 0, 2);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (30, 'museum', '/mjuˈziːəm/', 'a building where objects of historical, scientific or artistic interest are kept and shown', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a building where objects of historical, scientific or artistic interest are kept and shown", "mainSample": "The museum has a large collection of ancient coins.", "otherMeaning": []}]}]', '', 0, 0, 2);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (31, 'passenger', '/ˈpæsɪndʒə(r)/', 'a person travelling in a vehicle who is not driving it', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a person travelling in a vehicle who is not driving it", "mainSample": "The bus can carry up to fifty passengers.", "otherMeaning": []}]}]', '', 0, 0, 2);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (32, 'luggage', '/ˈlʌɡɪdʒ/', 'bags and cases that you carry when you travel', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "bags and cases that you carry when you travel", "mainSample": "Please do not leave your luggage unattended.", "otherMeaning": []}]}]', '', 0, 0, 2);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (33, 'medicine', '/ˈmedsn/', 'a substance taken to treat an illness', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a substance taken to treat an illness", "mainSample": "Take this medicine three times a day.", "otherMeaning": [{"meaning": "the study and treatment of diseases", "sample": "She wants to study medicine at university."}]}]}]', '', 0, 0, 2);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (34, 'exercise', '/ˈeksəsaɪz/', 'physical activity done to stay healthy', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "physical activity done to stay healthy", "mainSample": "Regular exercise reduces the risk of heart disease.", "otherMeaning": []}]}, {"type": "verb", "listGroupMeaning": [{"mainMeaning": "to do physical activity to stay healthy", "mainSample": "I exercise in the park every morning.", "otherMeaning": []}]}]', '', 0, 0, 2);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (35, 'healthy', '/ˈhelθi/', 'having good health, or good for your health', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "having good health, or good for your health", "mainSample": "Fruit and vegetables are part of a healthy diet.", "otherMeaning": []}]}]', '', 0, 0, 2);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (36, 'dangerous', '/ˈdeɪndʒərəs/', 'likely to cause harm or injury', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "likely to cause harm or injury", "mainSample": "It is dangerous to swim in this river.", "otherMeaning": []}]}]', '', 0, 0, 2);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (37, 'crowded', '/ˈkraʊdɪd/', 'full of people', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "full of people", "mainSample": "The train was so crowded that we had to stand.", "otherMeaning": []}]}]', '', 0, 0, 2);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (38, 'borrow', '/ˈbɒrəʊ/', 'to take and use something that belongs to someone else and give it back later', '[{"type": "verb", "listGroupMeaning": [{"mainMeaning": "to take and use something that belongs to someone else and give it back later", "mainSample": "Can I borrow your pen for a moment?", "otherMeaning": []}]}]', '', 0, 0, 2);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (39, 'explain', '/ɪkˈspleɪn/', 'to make something clear by giving details or reasons', '[{"type": "verb", "listGroupMeaning": [{"mainMeaning": "to make something clear by giving details or reasons", "mainSample": "The teacher explained the rules of the game.", "otherMeaning": []}]}]', '', 0, 0, 2);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (40, 'invite', '/ɪnˈvaɪt/', 'to ask someone to come to an event', '[{"type": "verb", "listGroupMeaning": [{"mainMeaning": "to ask someone to come to an event", "mainSample": "They invited us to their wedding.", "otherMeaning": []}]}]', '', 0, 0, 2);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (41, 'prefer', '/prɪˈfɜː(r)/', 'to like one thing more than another', '[{"type": "verb", "listGroupMeaning": [{"mainMeaning": "to like one thing more than another", "mainSample": "I prefer tea to coffee.", "otherMeaning": []}]}]', '', 0, 0, 2);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (42, 'decide', '/dɪˈsaɪd/', 'to make a choice after thinking about it', '[{"type": "verb", "listGroupMeaning": [{"mainMeaning": "to make a choice after thinking about it", "mainSample": "She decided to study abroad.", "otherMeaning": []}]}]', '', 0, 0, 2);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (43, 'receive', '/rɪˈsiːv/', 'to get something that someone gives or sends to you', '[{"type": "verb", "listGroupMeaning": [{"mainMeaning": "to get something that someone gives or sends to you", "mainSample": "Did you receive my email?", "otherMeaning": []}]}]', '', 0, 0, 2);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (44, 'advice', '/ədˈvaɪs/', 'an opinion someone gives you about what you should do', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "an opinion someone gives you about what you should do", "mainSample": "My tutor gave me some useful advice about the exam.", "otherMeaning": []}]}]', '', 0, 0, 2);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (45, 'opinion', '/əˈpɪnjən/', 'what you think or believe about something', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "what you think or believe about something", "mainSample": "In my opinion, the film was too long.", "otherMeaning": []}]}]', '', 0, 0, 2);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (46, 'salary', '/ˈsæləri/', 'a fixed amount of money paid to an employee every month or year', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a fixed amount of money paid to an employee every month or year", "mainSample": "Teachers'' salaries have risen this year.", "otherMeaning": []}]}]', '', 0, 0, 2);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (47, 'career', '/kəˈrɪə(r)/', 'the series of jobs a person has in a particular area of work', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "the series of jobs a person has in a particular area of work", "mainSample": "He started his career as a journalist.", "otherMeaning": []}]}]', '', 0, 0, 2);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (48, 'traffic', '/ˈtræfɪk/', 'the vehicles moving along a road at one time', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "the vehicles moving along a road at one time", "mainSample": "There is heavy traffic in the city centre in the morning.", "otherMeaning": []}]}]', '', 0, 0, 2);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (49, 'popular', '/ˈpɒpjələ(r)/', 'liked or enjoyed by many people', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "liked or enjoyed by many people", "mainSample": "Football is the most popular sport in Brazil.", "otherMeaning": []}]}]', '', 0, 0, 2);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (50, 'improve', '/ɪmˈpruːv/', 'to become better or to make something better', '[{"type": "verb", "listGroupMeaning": [{"mainMeaning": "to become better or to make something better", "mainSample": "Reading every day will improve your vocabulary.", "otherMeaning": []}]}]', '', 0, 0, 2);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (51, 'climate', '/ˈklaɪmət/', 'the usual weather conditions in a particular place', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "the usual weather conditions in a particular place", "mainSample": "The island has a warm, dry climate.", "otherMeaning": [{"meaning": "the general attitudes or situation at a particular time", "sample": "The current economic climate is difficult for small businesses."}]}]}]', '', 0, 0, 2);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (52, 'century', '/ˈsentʃəri/', 'a period of one hundred years', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a period of one hundred years", "mainSample": "The church was built in the twelfth century.", "otherMeaning": []}]}]', '', 0, 0, 2);

-- level 3 (B1)
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (53, 'environment', '/ɪnˈvaɪrənmənt/', 'the natural world of land, water, air, plants and animals', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "the natural world of land, water, air, plants and animals", "mainSample": "Plastic waste is harming the environment.", "otherMeaning": [{"meaning": "the conditions in which a person lives or works", "sample": "Children need a safe learning environment."}]}]}]', '', 0, 0, 3);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (54, 'pollution', '/pəˈluːʃn/', 'damage caused to air, water or land by harmful substances', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "damage caused to air, water or land by harmful substances", "mainSample": "Air pollution is a serious problem in many big cities.", "otherMeaning": []}]}]', '', 0, 0, 3);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (55, 'benefit', '/ˈbenɪfɪt/', 'an advantage or helpful effect', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "an advantage or helpful effect", "mainSample": "One benefit of living in the country is the fresh air.", "otherMeaning": []}]}, {"type": "verb", "listGroupMeaning": [{"mainMeaning": "to be helped by something", "mainSample": "Everyone will benefit from the new hospital.", "otherMeaning": []}]}]', '', 0, 0, 3);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (56, 'effect', '/ɪˈfekt/', 'a change that is caused by something', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a change that is caused by something", "mainSample": "The medicine had no effect on his cough.", "otherMeaning": []}]}]', '', 0, 0, 3);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (57, 'research', '/rɪˈsɜːtʃ/', 'careful study of a subject to discover new facts', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "careful study of a subject to discover new facts", "mainSample": "Recent research shows that sleep improves memory.", "otherMeaning": []}]}, {"type": "verb", "listGroupMeaning": [{"mainMeaning": "to study a subject carefully to discover new facts", "mainSample": "She is researching the history of the region.", "otherMeaning": []}]}]', '', 0, 0, 3);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (58, 'survey', '/ˈsɜːveɪ/', 'a set of questions asked to many people to find out their opinions or behaviour', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a set of questions asked to many people to find out their opinions or behaviour", "mainSample": "A survey found that most students work part-time.", "otherMeaning": []}]}]', '', 0, 0, 3);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (59, 'average', '/ˈævərɪdʒ/', 'typical or normal', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "typical or normal", "mainSample": "The average family has two children.", "otherMeaning": []}]}, {"type": "noun", "listGroupMeaning": [{"mainMeaning": "the result of adding several amounts together and dividing by the number of amounts", "mainSample": "The average of 2, 4 and 6 is 4.", "otherMeaning": []}]}]', '', 0, 0, 3);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (60, 'increase', '/ɪnˈkriːs/', 'to become larger in amount or number', '[{"type": "verb", "listGroupMeaning": [{"mainMeaning": "to become larger in amount or number", "mainSample": "The population of the city increased rapidly.", "otherMeaning": []}]}, {"type": "noun", "listGroupMeaning": [{"mainMeaning": "a rise in amount or number", "mainSample": "There has been an increase in the number of tourists.", "otherMeaning": []}]}]', '', 0, 0, 3);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (61, 'reduce', '/rɪˈdjuːs/', 'to make something smaller in size, amount or price', '[{"type": "verb", "listGroupMeaning": [{"mainMeaning": "to make something smaller in size, amount or price", "mainSample": "We need to reduce our use of plastic bags.", "otherMeaning": []}]}]', '', 0, 0, 3);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (62, 'government', '/ˈɡʌvənmənt/', 'the group of people who officially control a country', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "the group of people who officially control a country", "mainSample": "The government has promised to build more schools.", "otherMeaning": []}]}]', '', 0, 0, 3);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (63, 'citizen', '/ˈsɪtɪzn/', 'a person who has the legal right to belong to a particular country', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a person who has the legal right to belong to a particular country", "mainSample": "She became a British citizen in 2010.", "otherMeaning": []}]}]', '', 0, 0, 3);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (64, 'community', '/kəˈmjuːnəti/', 'all the people who live in a particular area', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "all the people who live in a particular area", "mainSample": "The library is an important part of the local community.", "otherMeaning": []}]}]', '', 0, 0, 3);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (65, 'education', '/ˌedʒuˈkeɪʃn/', 'the process of teaching and learning, especially at school or university', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "the process of teaching and learning, especially at school or university", "mainSample": "Everyone has the right to a good education.", "otherMeaning": []}]}]', '', 0, 0, 3);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (66, 'knowledge', '/ˈnɒlɪdʒ/', 'the information and understanding that you have gained through learning or experience', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "the information and understanding that you have gained through learning or experience", "mainSample": "She has a good knowledge of local history.", "otherMeaning": []}]}]', '', 0, 0, 3);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (67, 'skill', '/skɪl/', 'the ability to do something well, usually gained through practice', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "the ability to do something well, usually gained through practice", "mainSample": "Communication skills are important in any job.", "otherMeaning": []}]}]', '', 0, 0, 3);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (68, 'experience', '/ɪkˈspɪəriəns/', 'knowledge or skill gained from doing something for a period of time', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "knowledge or skill gained from doing something for a period of time", "mainSample": "Do you have any experience of working with children?", "otherMeaning": [{"meaning": "something that happens to you and affects you", "sample": "Travelling alone was an unforgettable experience."}]}]}, {"type": "verb", "listGroupMeaning": [{"mainMeaning": "to have something happen to you", "mainSample": "Many countries are experiencing a shortage of nurses.", "otherMeaning": []}]}]', '', 0, 0, 3);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (69, 'employee', '/ɪmˈplɔɪiː/', 'a person who is paid to work for a company or organisation', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a person who is paid to work for a company or organisation", "mainSample": "The company has over five hundred employees.", "otherMeaning": []}]}]', '', 0, 0, 3);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (70, 'facility', '/fəˈsɪləti/', 'a building, piece of equipment or service provided for a particular purpose', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a building, piece of equipment or service provided for a particular purpose", "mainSample": "The hotel has excellent sports facilities.", "otherMeaning": []}]}]', '', 0, 0, 3);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (71, 'purpose', '/ˈpɜːpəs/', 'the reason why something is done or made', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "the reason why something is done or made", "mainSample": "The purpose of the meeting is to plan the next project.", "otherMeaning": []}]}]', '', 0, 0, 3);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (72, 'solution', '/səˈluːʃn/', 'a way of solving a problem or dealing with a difficult situation', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a way of solving a problem or dealing with a difficult situation", "mainSample": "Building more roads is not the only solution to traffic jams.", "otherMeaning": []}]}]', '', 0, 0, 3);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (73, 'compare', '/kəmˈpeə(r)/', 'to examine two or more things to see how they are similar or different', '[{"type": "verb", "listGroupMeaning": [{"mainMeaning": "to examine two or more things to see how they are similar or different", "mainSample": "The chart compares the populations of three countries.", "otherMeaning": []}]}]', '', 0, 0, 3);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (74, 'describe', '/dɪˈskraɪb/', 'to say what someone or something is like', '[{"type": "verb", "listGroupMeaning": [{"mainMeaning": "to say what someone or something is like", "mainSample": "Can you describe the man you saw?", "otherMeaning": []}]}]', '', 0, 0, 3);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (75, 'suggest', '/səˈdʒest/', 'to put forward an idea or plan for others to consider', '[{"type": "verb", "listGroupMeaning": [{"mainMeaning": "to put forward an idea or plan for others to consider", "mainSample": "I suggest that we meet again next week.", "otherMeaning": []}]}]', '', 0, 0, 3);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (76, 'modern', '/ˈmɒdn/', 'of the present time or recent times', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "of the present time or recent times", "mainSample": "Modern technology has changed the way we work.", "otherMeaning": []}]}]', '', 0, 0, 3);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (77, 'recent', '/ˈriːsnt/', 'having happened or started a short time ago', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "having happened or started a short time ago", "mainSample": "Prices have risen in recent years.", "otherMeaning": []}]}]', '', 0, 0, 3);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (78, 'various', '/ˈveəriəs/', 'several different', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "several different", "mainSample": "The course covers various aspects of marketing.", "otherMeaning": []}]}]', '', 0, 0, 3);

-- level 4 (B2)
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (79, 'significant', '/sɪɡˈnɪfɪkənt/', 'large or important enough to have an effect or be noticed', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "large or important enough to have an effect or be noticed", "mainSample": "There was a significant rise in sales in March.", "otherMeaning": []}]}]', '', 0, 0, 4);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (80, 'approach', '/əˈprəʊtʃ/', 'a way of dealing with a situation or problem', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a way of dealing with a situation or problem", "mainSample": "We need a new approach to teaching grammar.", "otherMeaning": []}]}, {"type": "verb", "listGroupMeaning": [{"mainMeaning": "to come nearer to someone or something", "mainSample": "The train is now approaching the station.", "otherMeaning": []}]}]', '', 0, 0, 4);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (81, 'consequence', '/ˈkɒnsɪkwəns/', 'a result of an action or situation, often a bad one', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a result of an action or situation, often a bad one", "mainSample": "Rising sea levels are a consequence of global warming.", "otherMeaning": []}]}]', '', 0, 0, 4);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (82, 'resource', '/rɪˈsɔːs/', 'a supply of something such as money, workers or minerals that can be used', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a supply of something such as money, workers or minerals that can be used", "mainSample": "The country is rich in natural resources such as oil and gas.", "otherMeaning": []}]}]', '', 0, 0, 4);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (83, 'sustainable', '/səˈsteɪnəbl/', 'able to continue for a long time without harming the environment', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "able to continue for a long time without harming the environment", "mainSample": "The city is investing in sustainable forms of transport.", "otherMeaning": []}]}]', '', 0, 0, 4);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (84, 'urban', '/ˈɜːbən/', 'connected with a town or city', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "connected with a town or city", "mainSample": "More than half of the world''s population lives in urban areas.", "otherMeaning": []}]}]', '', 0, 0, 4);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (85, 'rural', '/ˈrʊərəl/', 'connected with the countryside', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "connected with the countryside", "mainSample": "Many young people leave rural areas to find work.", "otherMeaning": []}]}]', '', 0, 0, 4);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (86, 'economy', '/ɪˈkɒnəmi/', 'the system by which a country produces and uses goods and money', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "the system by which a country produces and uses goods and money", "mainSample": "Tourism plays a major role in the local economy.", "otherMeaning": []}]}]', '', 0, 0, 4);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (87, 'industry', '/ˈɪndəstri/', 'the production of goods in factories', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "the production of goods in factories", "mainSample": "The car industry employs thousands of workers.", "otherMeaning": [{"meaning": "a particular type of business", "sample": "The tourism industry grew quickly after 2000."}]}]}]', '', 0, 0, 4);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (88, 'policy', '/ˈpɒləsi/', 'a set of ideas or a plan of action agreed by a government or organisation', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a set of ideas or a plan of action agreed by a government or organisation", "mainSample": "The government introduced a new policy on housing.", "otherMeaning": []}]}]', '', 0, 0, 4);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (89, 'evidence', '/ˈevɪdəns/', 'facts or signs that show something is true', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "facts or signs that show something is true", "mainSample": "There is little evidence that the diet works.", "otherMeaning": []}]}]', '', 0, 0, 4);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (90, 'analyse', '/ˈænəlaɪz/', 'to examine something in detail in order to understand it', '[{"type": "verb", "listGroupMeaning": [{"mainMeaning": "to examine something in detail in order to understand it", "mainSample": "The researchers analysed data from over a thousand patients.", "otherMeaning": []}]}]', '', 0, 0, 4);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (91, 'maintain', '/meɪnˈteɪn/', 'to keep something at the same level or in good condition', '[{"type": "verb", "listGroupMeaning": [{"mainMeaning": "to keep something at the same level or in good condition", "mainSample": "It is important to maintain a healthy weight.", "otherMeaning": []}]}]', '', 0, 0, 4);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (92, 'require', '/rɪˈkwaɪə(r)/', 'to need something', '[{"type": "verb", "listGroupMeaning": [{"mainMeaning": "to need something", "mainSample": "The job requires good computer skills.", "otherMeaning": []}]}]', '', 0, 0, 4);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (93, 'establish', '/ɪˈstæblɪʃ/', 'to start or create an organisation or system that is meant to last', '[{"type": "verb", "listGroupMeaning": [{"mainMeaning": "to start or create an organisation or system that is meant to last", "mainSample": "The university was established in 1850.", "otherMeaning": []}]}]', '', 0, 0, 4);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (94, 'contribute', '/kənˈtrɪbjuːt/', 'to help to cause something or to give something to help achieve a result', '[{"type": "verb", "listGroupMeaning": [{"mainMeaning": "to help to cause something or to give something to help achieve a result", "mainSample": "Car fumes contribute to air pollution.", "otherMeaning": []}]}]', '', 0, 0, 4);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (95, 'decline', '/dɪˈklaɪn/', 'a gradual decrease in the amount, quality or importance of something', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a gradual decrease in the amount, quality or importance of something", "mainSample": "There has been a sharp decline in the number of bees.", "otherMeaning": []}]}, {"type": "verb", "listGroupMeaning": [{"mainMeaning": "to become smaller, weaker or fewer", "mainSample": "Sales declined by ten percent last year.", "otherMeaning": [{"meaning": "to refuse politely", "sample": "She declined the invitation to speak."}]}]}]', '', 0, 0, 4);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (96, 'fluctuate', '/ˈflʌktʃueɪt/', 'to change frequently in size, amount or level', '[{"type": "verb", "listGroupMeaning": [{"mainMeaning": "to change frequently in size, amount or level", "mainSample": "Vegetable prices fluctuate according to the season.", "otherMeaning": []}]}]', '', 0, 0, 4);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (97, 'obvious', '/ˈɒbviəs/', 'easy to see or understand', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "easy to see or understand", "mainSample": "It was obvious that she was nervous.", "otherMeaning": []}]}]', '', 0, 0, 4);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (98, 'efficient', '/ɪˈfɪʃnt/', 'working well without wasting time, money or energy', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "working well without wasting time, money or energy", "mainSample": "LED bulbs are more efficient than older light bulbs.", "otherMeaning": []}]}]', '', 0, 0, 4);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (99, 'crucial', '/ˈkruːʃl/', 'extremely important because other things depend on it', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "extremely important because other things depend on it", "mainSample": "Sleep is crucial for good health.", "otherMeaning": []}]}]', '', 0, 0, 4);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (100, 'attitude', '/ˈætɪtjuːd/', 'the way you think and feel about something', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "the way you think and feel about something", "mainSample": "Attitudes towards working from home have changed.", "otherMeaning": []}]}]', '', 0, 0, 4);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (101, 'emission', '/iˈmɪʃn/', 'gas or another substance sent out into the air', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "gas or another substance sent out into the air", "mainSample": "The country aims to cut carbon emissions by half.", "otherMeaning": []}]}]', '', 0, 0, 4);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (102, 'generation', '/ˌdʒenəˈreɪʃn/', 'all the people born at about the same time', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "all the people born at about the same time", "mainSample": "The younger generation spends more time online.", "otherMeaning": [{"meaning": "the production of something, especially electricity", "sample": "Wind is used for the generation of electricity."}]}]}]', '', 0, 0, 4);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (103, 'innovation', '/ˌɪnəˈveɪʃn/', 'a new idea, method or product', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a new idea, method or product", "mainSample": "Technological innovation has transformed the banking sector.", "otherMeaning": []}]}]', '', 0, 0, 4);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (104, 'tourism', '/ˈtʊərɪzəm/', 'the business of providing services for people on holiday', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "the business of providing services for people on holiday", "mainSample": "Tourism brings millions of visitors to the city each year.", "otherMeaning": []}]}]', '', 0, 0, 4);

-- level 5 (C1)
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (105, 'substantial', '/səbˈstænʃl/', 'large in amount, size or importance', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "large in amount, size or importance", "mainSample": "The charity received a substantial donation.", "otherMeaning": []}]}]', '', 0, 0, 5);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (106, 'inevitable', '/ɪnˈevɪtəbl/', 'certain to happen and impossible to avoid', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "certain to happen and impossible to avoid", "mainSample": "Some changes in the job market are inevitable.", "otherMeaning": []}]}]', '', 0, 0, 5);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (107, 'phenomenon', '/fəˈnɒmɪnən/', 'a fact or event in nature or society, especially one that is not fully understood', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a fact or event in nature or society, especially one that is not fully understood", "mainSample": "Online shopping is a relatively recent phenomenon.", "otherMeaning": []}]}]', '', 0, 0, 5);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (108, 'controversial', '/ˌkɒntrəˈvɜːʃl/', 'causing a lot of public disagreement', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "causing a lot of public disagreement", "mainSample": "Testing on animals remains a controversial issue.", "otherMeaning": []}]}]', '', 0, 0, 5);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (109, 'deteriorate', '/dɪˈtɪəriəreɪt/', 'to become worse', '[{"type": "verb", "listGroupMeaning": [{"mainMeaning": "to become worse", "mainSample": "Her health deteriorated during the winter.", "otherMeaning": []}]}]', '', 0, 0, 5);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (110, 'alleviate', '/əˈliːvieɪt/', 'to make pain or a problem less severe', '[{"type": "verb", "listGroupMeaning": [{"mainMeaning": "to make pain or a problem less severe", "mainSample": "The new bridge should alleviate traffic congestion.", "otherMeaning": []}]}]', '', 0, 0, 5);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (111, 'comprehensive', '/ˌkɒmprɪˈhensɪv/', 'including all or almost all the details or facts', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "including all or almost all the details or facts", "mainSample": "The report gives a comprehensive overview of the problem.", "otherMeaning": []}]}]', '', 0, 0, 5);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (112, 'implement', '/ˈɪmplɪment/', 'to put a plan or decision into action', '[{"type": "verb", "listGroupMeaning": [{"mainMeaning": "to put a plan or decision into action", "mainSample": "The school will implement the new timetable in September.", "otherMeaning": []}]}]', '', 0, 0, 5);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (113, 'incentive', '/ɪnˈsentɪv/', 'something that encourages a person to do something', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "something that encourages a person to do something", "mainSample": "Tax cuts give companies an incentive to invest.", "otherMeaning": []}]}]', '', 0, 0, 5);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (114, 'infrastructure', '/ˈɪnfrəstrʌktʃə(r)/', 'the basic systems and services, such as roads and power supplies, that a country needs', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "the basic systems and services, such as roads and power supplies, that a country needs", "mainSample": "The government plans to spend more on transport infrastructure.", "otherMeaning": []}]}]', '', 0, 0, 5);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (115, 'prosperity', '/prɒˈsperəti/', 'the state of being successful and having a lot of money', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "the state of being successful and having a lot of money", "mainSample": "Trade brought great prosperity to the port.", "otherMeaning": []}]}]', '', 0, 0, 5);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (116, 'diversity', '/daɪˈvɜːsəti/', 'a range of many different types of things or people', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a range of many different types of things or people", "mainSample": "London is famous for its cultural diversity.", "otherMeaning": []}]}]', '', 0, 0, 5);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (117, 'obesity', '/əʊˈbiːsəti/', 'the condition of being extremely fat in a way that is unhealthy', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "the condition of being extremely fat in a way that is unhealthy", "mainSample": "Childhood obesity is rising in many developed countries.", "otherMeaning": []}]}]', '', 0, 0, 5);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (118, 'legislation', '/ˌledʒɪsˈleɪʃn/', 'a law or set of laws passed by a parliament', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a law or set of laws passed by a parliament", "mainSample": "New legislation bans smoking in public places.", "otherMeaning": []}]}]', '', 0, 0, 5);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (119, 'advocate', '/ˈædvəkeɪt/', 'to publicly support a particular policy or way of doing things', '[{"type": "verb", "listGroupMeaning": [{"mainMeaning": "to publicly support a particular policy or way of doing things", "mainSample": "Many doctors advocate a diet low in sugar.", "otherMeaning": []}]}, {"type": "noun", "listGroupMeaning": [{"mainMeaning": "a person who publicly supports an idea or policy", "mainSample": "She is a strong advocate of free education.", "otherMeaning": []}]}]', '', 0, 0, 5);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (120, 'undermine', '/ˌʌndəˈmaɪn/', 'to make something gradually weaker or less effective', '[{"type": "verb", "listGroupMeaning": [{"mainMeaning": "to make something gradually weaker or less effective", "mainSample": "Constant criticism can undermine a child''s confidence.", "otherMeaning": []}]}]', '', 0, 0, 5);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (121, 'exacerbate', '/ɪɡˈzæsəbeɪt/', 'to make a bad situation worse', '[{"type": "verb", "listGroupMeaning": [{"mainMeaning": "to make a bad situation worse", "mainSample": "Cutting the number of buses will only exacerbate the traffic problem.", "otherMeaning": []}]}]', '', 0, 0, 5);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (122, 'mitigate', '/ˈmɪtɪɡeɪt/', 'to reduce the harmful effects of something', '[{"type": "verb", "listGroupMeaning": [{"mainMeaning": "to reduce the harmful effects of something", "mainSample": "Planting trees can help mitigate the effects of flooding.", "otherMeaning": []}]}]', '', 0, 0, 5);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (123, 'scrutiny', '/ˈskruːtəni/', 'careful and thorough examination', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "careful and thorough examination", "mainSample": "The company''s accounts came under close scrutiny.", "otherMeaning": []}]}]', '', 0, 0, 5);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (124, 'ambiguous', '/æmˈbɪɡjuəs/', 'having more than one possible meaning', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "having more than one possible meaning", "mainSample": "The wording of the question was ambiguous.", "otherMeaning": []}]}]', '', 0, 0, 5);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (125, 'feasible', '/ˈfiːzəbl/', 'possible and likely to be achieved', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "possible and likely to be achieved", "mainSample": "It is not feasible to finish the project by Friday.", "otherMeaning": []}]}]', '', 0, 0, 5);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (126, 'paramount', '/ˈpærəmaʊnt/', 'more important than anything else', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "more important than anything else", "mainSample": "Passenger safety is of paramount importance.", "otherMeaning": []}]}]', '', 0, 0, 5);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (127, 'deplete', '/dɪˈpliːt/', 'to reduce the amount of something so that little is left', '[{"type": "verb", "listGroupMeaning": [{"mainMeaning": "to reduce the amount of something so that little is left", "mainSample": "Overfishing has depleted fish stocks in the North Sea.", "otherMeaning": []}]}]', '', 0, 0, 5);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (128, 'consensus', '/kənˈsensəs/', 'an opinion that all members of a group agree with', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "an opinion that all members of a group agree with", "mainSample": "There is a growing consensus that action is needed.", "otherMeaning": []}]}]', '', 0, 0, 5);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (129, 'discrepancy', '/dɪˈskrepənsi/', 'a difference between two things that should be the same', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a difference between two things that should be the same", "mainSample": "There is a discrepancy between the two sets of figures.", "otherMeaning": []}]}]', '', 0, 0, 5);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (130, 'hypothesis', '/haɪˈpɒθəsɪs/', 'an idea that has not yet been proved to be true', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "an idea that has not yet been proved to be true", "mainSample": "The experiment was designed to test this hypothesis.", "otherMeaning": []}]}]', '', 0, 0, 5);

-- level 6 (C2)
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (131, 'ubiquitous', '/juːˈbɪkwɪtəs/', 'seeming to be everywhere', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "seeming to be everywhere", "mainSample": "Smartphones have become ubiquitous in modern life.", "otherMeaning": []}]}]', '', 0, 0, 6);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (132, 'pragmatic', '/præɡˈmætɪk/', 'dealing with problems in a practical way rather than following theory', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "dealing with problems in a practical way rather than following theory", "mainSample": "We need a pragmatic solution, not an ideal one.", "otherMeaning": []}]}]', '', 0, 0, 6);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (133, 'meticulous', '/məˈtɪkjələs/', 'paying very careful attention to every detail', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "paying very careful attention to every detail", "mainSample": "The scientist kept meticulous records of each experiment.", "otherMeaning": []}]}]', '', 0, 0, 6);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (134, 'ephemeral', '/ɪˈfemərəl/', 'lasting for a very short time', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "lasting for a very short time", "mainSample": "Fame on social media is often ephemeral.", "otherMeaning": []}]}]', '', 0, 0, 6);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (135, 'juxtapose', '/ˌdʒʌkstəˈpəʊz/', 'to put things next to each other to show a contrast', '[{"type": "verb", "listGroupMeaning": [{"mainMeaning": "to put things next to each other to show a contrast", "mainSample": "The exhibition juxtaposes old photographs with modern paintings.", "otherMeaning": []}]}]', '', 0, 0, 6);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (136, 'proliferation', '/prəˌlɪfəˈreɪʃn/', 'a sudden rapid increase in the number or amount of something', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a sudden rapid increase in the number or amount of something", "mainSample": "The proliferation of fast food outlets worries health experts.", "otherMeaning": []}]}]', '', 0, 0, 6);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (137, 'dichotomy', '/daɪˈkɒtəmi/', 'a division or contrast between two things that are opposed', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a division or contrast between two things that are opposed", "mainSample": "There is a dichotomy between what people say and what they do.", "otherMeaning": []}]}]', '', 0, 0, 6);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (138, 'unprecedented', '/ʌnˈpresɪdentɪd/', 'never having happened or existed before', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "never having happened or existed before", "mainSample": "The city experienced an unprecedented rise in house prices.", "otherMeaning": []}]}]', '', 0, 0, 6);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (139, 'detrimental', '/ˌdetrɪˈmentl/', 'causing harm or damage', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "causing harm or damage", "mainSample": "Too much screen time can be detrimental to children''s sleep.", "otherMeaning": []}]}]', '', 0, 0, 6);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (140, 'circumvent', '/ˌsɜːkəmˈvent/', 'to find a way of avoiding a rule or difficulty', '[{"type": "verb", "listGroupMeaning": [{"mainMeaning": "to find a way of avoiding a rule or difficulty", "mainSample": "Some firms try to circumvent environmental regulations.", "otherMeaning": []}]}]', '', 0, 0, 6);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (141, 'commensurate', '/kəˈmenʃərət/', 'matching something in size, importance or quality', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "matching something in size, importance or quality", "mainSample": "Salary will be commensurate with experience.", "otherMeaning": []}]}]', '', 0, 0, 6);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (142, 'bolster', '/ˈbəʊlstə(r)/', 'to support or strengthen something', '[{"type": "verb", "listGroupMeaning": [{"mainMeaning": "to support or strengthen something", "mainSample": "The good results bolstered her confidence.", "otherMeaning": []}]}]', '', 0, 0, 6);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (143, 'precarious', '/prɪˈkeəriəs/', 'not safe or certain and likely to get worse', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "not safe or certain and likely to get worse", "mainSample": "Many freelance workers are in a precarious financial position.", "otherMeaning": []}]}]', '', 0, 0, 6);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (144, 'quintessential', '/ˌkwɪntɪˈsenʃl/', 'being the most typical example of something', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "being the most typical example of something", "mainSample": "Fish and chips is the quintessential British meal.", "otherMeaning": []}]}]', '', 0, 0, 6);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (145, 'superfluous', '/suːˈpɜːfluəs/', 'more than is needed or wanted', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "more than is needed or wanted", "mainSample": "Remove any superfluous words from your essay.", "otherMeaning": []}]}]', '', 0, 0, 6);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (146, 'tenacious', '/təˈneɪʃəs/', 'determined and not giving up easily', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "determined and not giving up easily", "mainSample": "She was a tenacious campaigner for women''s rights.", "otherMeaning": []}]}]', '', 0, 0, 6);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (147, 'vindicate', '/ˈvɪndɪkeɪt/', 'to prove that someone or something was right', '[{"type": "verb", "listGroupMeaning": [{"mainMeaning": "to prove that someone or something was right", "mainSample": "The new data vindicated the researchers'' theory.", "otherMeaning": []}]}]', '', 0, 0, 6);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (148, 'cogent', '/ˈkəʊdʒənt/', 'clearly expressed and likely to persuade people', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "clearly expressed and likely to persuade people", "mainSample": "The essay presents a cogent argument for free public transport.", "otherMeaning": []}]}]', '', 0, 0, 6);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (149, 'entrenched', '/ɪnˈtrentʃt/', 'firmly established and difficult to change', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "firmly established and difficult to change", "mainSample": "Gender stereotypes are deeply entrenched in some societies.", "otherMeaning": []}]}]', '', 0, 0, 6);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (150, 'paradigm', '/ˈpærədaɪm/', 'a typical example or model of how something is done', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a typical example or model of how something is done", "mainSample": "The discovery led to a paradigm shift in medicine.", "otherMeaning": []}]}]', '', 0, 0, 6);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (151, 'disparity', '/dɪˈspærəti/', 'a large difference, especially an unfair one', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "a large difference, especially an unfair one", "mainSample": "There is a wide disparity between rich and poor regions.", "otherMeaning": []}]}]', '', 0, 0, 6);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (152, 'intrinsic', '/ɪnˈtrɪnsɪk/', 'belonging to the basic nature of something', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "belonging to the basic nature of something", "mainSample": "Music has an intrinsic value beyond entertainment.", "otherMeaning": []}]}]', '', 0, 0, 6);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (153, 'mundane', '/mʌnˈdeɪn/', 'ordinary and not interesting', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "ordinary and not interesting", "mainSample": "Robots can take over mundane tasks such as cleaning.", "otherMeaning": []}]}]', '', 0, 0, 6);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (154, 'rhetoric', '/ˈretərɪk/', 'speech or writing intended to persuade, often without real substance', '[{"type": "noun", "listGroupMeaning": [{"mainMeaning": "speech or writing intended to persuade, often without real substance", "mainSample": "The minister''s speech was full of empty rhetoric.", "otherMeaning": []}]}]', '', 0, 0, 6);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (155, 'scrupulous', '/ˈskruːpjələs/', 'very careful to be honest and do what is right', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "very careful to be honest and do what is right", "mainSample": "The judge was scrupulous in her handling of the case.", "otherMeaning": []}]}]', '', 0, 0, 6);
INSERT INTO word (_id, word, phonetic, shortMean, detail, audioUrl, status, important, level) VALUES (156, 'benevolent', '/bəˈnevələnt/', 'kind and wishing to help others', '[{"type": "adjective", "listGroupMeaning": [{"mainMeaning": "kind and wishing to help others", "mainSample": "The school was funded by a benevolent local businessman.", "otherMeaning": []}]}]', '', 0, 0, 6);

-- mean_vi: Vietnamese meaning of every word
INSERT INTO mean_vi (_id, idWord, mean) VALUES (1, 1, 'gia đình'); -- family
INSERT INTO mean_vi (_id, idWord, mean) VALUES (2, 2, 'thời tiết'); -- weather
INSERT INTO mean_vi (_id, idWord, mean) VALUES (3, 3, 'kỳ nghỉ'); -- holiday
INSERT INTO mean_vi (_id, idWord, mean) VALUES (4, 4, 'vé'); -- ticket
INSERT INTO mean_vi (_id, idWord, mean) VALUES (5, 5, 'khu vườn'); -- garden
INSERT INTO mean_vi (_id, idWord, mean) VALUES (6, 6, 'nhà bếp'); -- kitchen
INSERT INTO mean_vi (_id, idWord, mean) VALUES (7, 7, 'thư viện'); -- library
INSERT INTO mean_vi (_id, idWord, mean) VALUES (8, 8, 'chợ'); -- market
INSERT INTO mean_vi (_id, idWord, mean) VALUES (9, 9, 'bữa sáng'); -- breakfast
INSERT INTO mean_vi (_id, idWord, mean) VALUES (10, 10, 'dòng sông'); -- river
INSERT INTO mean_vi (_id, idWord, mean) VALUES (11, 11, 'ngọn núi'); -- mountain
INSERT INTO mean_vi (_id, idWord, mean) VALUES (12, 12, 'tiền'); -- money
INSERT INTO mean_vi (_id, idWord, mean) VALUES (13, 13, 'giá cả'); -- price
INSERT INTO mean_vi (_id, idWord, mean) VALUES (14, 14, 'rẻ'); -- cheap
INSERT INTO mean_vi (_id, idWord, mean) VALUES (15, 15, 'bận rộn'); -- busy
INSERT INTO mean_vi (_id, idWord, mean) VALUES (16, 16, 'yên tĩnh'); -- quiet
INSERT INTO mean_vi (_id, idWord, mean) VALUES (17, 17, 'đói'); -- hungry
INSERT INTO mean_vi (_id, idWord, mean) VALUES (18, 18, 'đi du lịch'); -- travel
INSERT INTO mean_vi (_id, idWord, mean) VALUES (19, 19, 'nấu ăn'); -- cook
INSERT INTO mean_vi (_id, idWord, mean) VALUES (20, 20, 'thăm'); -- visit
INSERT INTO mean_vi (_id, idWord, mean) VALUES (21, 21, 'câu trả lời'); -- answer
INSERT INTO mean_vi (_id, idWord, mean) VALUES (22, 22, 'bạn bè'); -- friend
INSERT INTO mean_vi (_id, idWord, mean) VALUES (23, 23, 'trường học'); -- school
INSERT INTO mean_vi (_id, idWord, mean) VALUES (24, 24, 'thành phố'); -- city
INSERT INTO mean_vi (_id, idWord, mean) VALUES (25, 25, 'sạch sẽ'); -- clean
INSERT INTO mean_vi (_id, idWord, mean) VALUES (26, 26, 'sớm'); -- early
INSERT INTO mean_vi (_id, idWord, mean) VALUES (27, 27, 'chuyến đi'); -- journey
INSERT INTO mean_vi (_id, idWord, mean) VALUES (28, 28, 'hàng xóm'); -- neighbour
INSERT INTO mean_vi (_id, idWord, mean) VALUES (29, 29, 'lễ hội'); -- festival
INSERT INTO mean_vi (_id, idWord, mean) VALUES (30, 30, 'bảo tàng'); -- museum
INSERT INTO mean_vi (_id, idWord, mean) VALUES (31, 31, 'hành khách'); -- passenger
INSERT INTO mean_vi (_id, idWord, mean) VALUES (32, 32, 'hành lý'); -- luggage
INSERT INTO mean_vi (_id, idWord, mean) VALUES (33, 33, 'thuốc'); -- medicine
INSERT INTO mean_vi (_id, idWord, mean) VALUES (34, 34, 'tập thể dục'); -- exercise
INSERT INTO mean_vi (_id, idWord, mean) VALUES (35, 35, 'khỏe mạnh'); -- healthy
INSERT INTO mean_vi (_id, idWord, mean) VALUES (36, 36, 'nguy hiểm'); -- dangerous
INSERT INTO mean_vi (_id, idWord, mean) VALUES (37, 37, 'đông đúc'); -- crowded
INSERT INTO mean_vi (_id, idWord, mean) VALUES (38, 38, 'mượn'); -- borrow
INSERT INTO mean_vi (_id, idWord, mean) VALUES (39, 39, 'giải thích'); -- explain
INSERT INTO mean_vi (_id, idWord, mean) VALUES (40, 40, 'mời'); -- invite
INSERT INTO mean_vi (_id, idWord, mean) VALUES (41, 41, 'thích hơn'); -- prefer
INSERT INTO mean_vi (_id, idWord, mean) VALUES (42, 42, 'quyết định'); -- decide
INSERT INTO mean_vi (_id, idWord, mean) VALUES (43, 43, 'nhận được'); -- receive
INSERT INTO mean_vi (_id, idWord, mean) VALUES (44, 44, 'lời khuyên'); -- advice
INSERT INTO mean_vi (_id, idWord, mean) VALUES (45, 45, 'ý kiến'); -- opinion
INSERT INTO mean_vi (_id, idWord, mean) VALUES (46, 46, 'tiền lương'); -- salary
INSERT INTO mean_vi (_id, idWord, mean) VALUES (47, 47, 'sự nghiệp'); -- career
INSERT INTO mean_vi (_id, idWord, mean) VALUES (48, 48, 'giao thông'); -- traffic
INSERT INTO mean_vi (_id, idWord, mean) VALUES (49, 49, 'phổ biến'); -- popular
INSERT INTO mean_vi (_id, idWord, mean) VALUES (50, 50, 'cải thiện'); -- improve
INSERT INTO mean_vi (_id, idWord, mean) VALUES (51, 51, 'khí hậu'); -- climate
INSERT INTO mean_vi (_id, idWord, mean) VALUES (52, 52, 'thế kỷ'); -- century
INSERT INTO mean_vi (_id, idWord, mean) VALUES (53, 53, 'môi trường'); -- environment
INSERT INTO mean_vi (_id, idWord, mean) VALUES (54, 54, 'sự ô nhiễm'); -- pollution
INSERT INTO mean_vi (_id, idWord, mean) VALUES (55, 55, 'lợi ích'); -- benefit
INSERT INTO mean_vi (_id, idWord, mean) VALUES (56, 56, 'tác động'); -- effect
INSERT INTO mean_vi (_id, idWord, mean) VALUES (57, 57, 'nghiên cứu'); -- research
INSERT INTO mean_vi (_id, idWord, mean) VALUES (58, 58, 'cuộc khảo sát'); -- survey
INSERT INTO mean_vi (_id, idWord, mean) VALUES (59, 59, 'trung bình'); -- average
INSERT INTO mean_vi (_id, idWord, mean) VALUES (60, 60, 'tăng lên'); -- increase
INSERT INTO mean_vi (_id, idWord, mean) VALUES (61, 61, 'giảm bớt'); -- reduce
INSERT INTO mean_vi (_id, idWord, mean) VALUES (62, 62, 'chính phủ'); -- government
INSERT INTO mean_vi (_id, idWord, mean) VALUES (63, 63, 'công dân'); -- citizen
INSERT INTO mean_vi (_id, idWord, mean) VALUES (64, 64, 'cộng đồng'); -- community
INSERT INTO mean_vi (_id, idWord, mean) VALUES (65, 65, 'giáo dục'); -- education
INSERT INTO mean_vi (_id, idWord, mean) VALUES (66, 66, 'kiến thức'); -- knowledge
INSERT INTO mean_vi (_id, idWord, mean) VALUES (67, 67, 'kỹ năng'); -- skill
INSERT INTO mean_vi (_id, idWord, mean) VALUES (68, 68, 'kinh nghiệm'); -- experience
INSERT INTO mean_vi (_id, idWord, mean) VALUES (69, 69, 'nhân viên'); -- employee
INSERT INTO mean_vi (_id, idWord, mean) VALUES (70, 70, 'cơ sở vật chất'); -- facility
INSERT INTO mean_vi (_id, idWord, mean) VALUES (71, 71, 'mục đích'); -- purpose
INSERT INTO mean_vi (_id, idWord, mean) VALUES (72, 72, 'giải pháp'); -- solution
INSERT INTO mean_vi (_id, idWord, mean) VALUES (73, 73, 'so sánh'); -- compare
INSERT INTO mean_vi (_id, idWord, mean) VALUES (74, 74, 'mô tả'); -- describe
INSERT INTO mean_vi (_id, idWord, mean) VALUES (75, 75, 'đề xuất'); -- suggest
INSERT INTO mean_vi (_id, idWord, mean) VALUES (76, 76, 'hiện đại'); -- modern
INSERT INTO mean_vi (_id, idWord, mean) VALUES (77, 77, 'gần đây'); -- recent
INSERT INTO mean_vi (_id, idWord, mean) VALUES (78, 78, 'khác nhau'); -- various
INSERT INTO mean_vi (_id, idWord, mean) VALUES (79, 79, 'có ý nghĩa quan trọng'); -- significant
INSERT INTO mean_vi (_id, idWord, mean) VALUES (80, 80, 'cách tiếp cận'); -- approach
INSERT INTO mean_vi (_id, idWord, mean) VALUES (81, 81, 'hậu quả'); -- consequence
INSERT INTO mean_vi (_id, idWord, mean) VALUES (82, 82, 'tài nguyên'); -- resource
INSERT INTO mean_vi (_id, idWord, mean) VALUES (83, 83, 'bền vững'); -- sustainable
INSERT INTO mean_vi (_id, idWord, mean) VALUES (84, 84, 'thuộc đô thị'); -- urban
INSERT INTO mean_vi (_id, idWord, mean) VALUES (85, 85, 'thuộc nông thôn'); -- rural
INSERT INTO mean_vi (_id, idWord, mean) VALUES (86, 86, 'nền kinh tế'); -- economy
INSERT INTO mean_vi (_id, idWord, mean) VALUES (87, 87, 'ngành công nghiệp'); -- industry
INSERT INTO mean_vi (_id, idWord, mean) VALUES (88, 88, 'chính sách'); -- policy
INSERT INTO mean_vi (_id, idWord, mean) VALUES (89, 89, 'bằng chứng'); -- evidence
INSERT INTO mean_vi (_id, idWord, mean) VALUES (90, 90, 'phân tích'); -- analyse
INSERT INTO mean_vi (_id, idWord, mean) VALUES (91, 91, 'duy trì'); -- maintain
INSERT INTO mean_vi (_id, idWord, mean) VALUES (92, 92, 'đòi hỏi'); -- require
INSERT INTO mean_vi (_id, idWord, mean) VALUES (93, 93, 'thành lập'); -- establish
INSERT INTO mean_vi (_id, idWord, mean) VALUES (94, 94, 'đóng góp'); -- contribute
INSERT INTO mean_vi (_id, idWord, mean) VALUES (95, 95, 'sự suy giảm'); -- decline
INSERT INTO mean_vi (_id, idWord, mean) VALUES (96, 96, 'dao động'); -- fluctuate
INSERT INTO mean_vi (_id, idWord, mean) VALUES (97, 97, 'hiển nhiên'); -- obvious
INSERT INTO mean_vi (_id, idWord, mean) VALUES (98, 98, 'hiệu quả'); -- efficient
INSERT INTO mean_vi (_id, idWord, mean) VALUES (99, 99, 'cốt yếu'); -- crucial
INSERT INTO mean_vi (_id, idWord, mean) VALUES (100, 100, 'thái độ'); -- attitude
INSERT INTO mean_vi (_id, idWord, mean) VALUES (101, 101, 'khí thải'); -- emission
INSERT INTO mean_vi (_id, idWord, mean) VALUES (102, 102, 'thế hệ'); -- generation
INSERT INTO mean_vi (_id, idWord, mean) VALUES (103, 103, 'sự đổi mới'); -- innovation
INSERT INTO mean_vi (_id, idWord, mean) VALUES (104, 104, 'ngành du lịch'); -- tourism
INSERT INTO mean_vi (_id, idWord, mean) VALUES (105, 105, 'đáng kể'); -- substantial
INSERT INTO mean_vi (_id, idWord, mean) VALUES (106, 106, 'không thể tránh khỏi'); -- inevitable
INSERT INTO mean_vi (_id, idWord, mean) VALUES (107, 107, 'hiện tượng'); -- phenomenon
INSERT INTO mean_vi (_id, idWord, mean) VALUES (108, 108, 'gây tranh cãi'); -- controversial
INSERT INTO mean_vi (_id, idWord, mean) VALUES (109, 109, 'trở nên tồi tệ hơn'); -- deteriorate
INSERT INTO mean_vi (_id, idWord, mean) VALUES (110, 110, 'làm dịu bớt'); -- alleviate
INSERT INTO mean_vi (_id, idWord, mean) VALUES (111, 111, 'toàn diện'); -- comprehensive
INSERT INTO mean_vi (_id, idWord, mean) VALUES (112, 112, 'thực hiện'); -- implement
INSERT INTO mean_vi (_id, idWord, mean) VALUES (113, 113, 'sự khuyến khích'); -- incentive
INSERT INTO mean_vi (_id, idWord, mean) VALUES (114, 114, 'cơ sở hạ tầng'); -- infrastructure
INSERT INTO mean_vi (_id, idWord, mean) VALUES (115, 115, 'sự thịnh vượng'); -- prosperity
INSERT INTO mean_vi (_id, idWord, mean) VALUES (116, 116, 'sự đa dạng'); -- diversity
INSERT INTO mean_vi (_id, idWord, mean) VALUES (117, 117, 'bệnh béo phì'); -- obesity
INSERT INTO mean_vi (_id, idWord, mean) VALUES (118, 118, 'pháp luật'); -- legislation
INSERT INTO mean_vi (_id, idWord, mean) VALUES (119, 119, 'ủng hộ'); -- advocate
INSERT INTO mean_vi (_id, idWord, mean) VALUES (120, 120, 'làm suy yếu'); -- undermine
INSERT INTO mean_vi (_id, idWord, mean) VALUES (121, 121, 'làm trầm trọng thêm'); -- exacerbate
INSERT INTO mean_vi (_id, idWord, mean) VALUES (122, 122, 'giảm nhẹ'); -- mitigate
INSERT INTO mean_vi (_id, idWord, mean) VALUES (123, 123, 'sự xem xét kỹ lưỡng'); -- scrutiny
INSERT INTO mean_vi (_id, idWord, mean) VALUES (124, 124, 'mơ hồ'); -- ambiguous
INSERT INTO mean_vi (_id, idWord, mean) VALUES (125, 125, 'khả thi'); -- feasible
INSERT INTO mean_vi (_id, idWord, mean) VALUES (126, 126, 'tối quan trọng'); -- paramount
INSERT INTO mean_vi (_id, idWord, mean) VALUES (127, 127, 'làm cạn kiệt'); -- deplete
INSERT INTO mean_vi (_id, idWord, mean) VALUES (128, 128, 'sự đồng thuận'); -- consensus
INSERT INTO mean_vi (_id, idWord, mean) VALUES (129, 129, 'sự không khớp'); -- discrepancy
INSERT INTO mean_vi (_id, idWord, mean) VALUES (130, 130, 'giả thuyết'); -- hypothesis
INSERT INTO mean_vi (_id, idWord, mean) VALUES (131, 131, 'có mặt khắp nơi'); -- ubiquitous
INSERT INTO mean_vi (_id, idWord, mean) VALUES (132, 132, 'thực tế'); -- pragmatic
INSERT INTO mean_vi (_id, idWord, mean) VALUES (133, 133, 'tỉ mỉ'); -- meticulous
INSERT INTO mean_vi (_id, idWord, mean) VALUES (134, 134, 'phù du'); -- ephemeral
INSERT INTO mean_vi (_id, idWord, mean) VALUES (135, 135, 'đặt cạnh nhau'); -- juxtapose
INSERT INTO mean_vi (_id, idWord, mean) VALUES (136, 136, 'sự gia tăng nhanh chóng'); -- proliferation
INSERT INTO mean_vi (_id, idWord, mean) VALUES (137, 137, 'sự phân đôi'); -- dichotomy
INSERT INTO mean_vi (_id, idWord, mean) VALUES (138, 138, 'chưa từng có'); -- unprecedented
INSERT INTO mean_vi (_id, idWord, mean) VALUES (139, 139, 'có hại'); -- detrimental
INSERT INTO mean_vi (_id, idWord, mean) VALUES (140, 140, 'lách, né tránh'); -- circumvent
INSERT INTO mean_vi (_id, idWord, mean) VALUES (141, 141, 'tương xứng'); -- commensurate
INSERT INTO mean_vi (_id, idWord, mean) VALUES (142, 142, 'củng cố'); -- bolster
INSERT INTO mean_vi (_id, idWord, mean) VALUES (143, 143, 'bấp bênh'); -- precarious
INSERT INTO mean_vi (_id, idWord, mean) VALUES (144, 144, 'tiêu biểu nhất'); -- quintessential
INSERT INTO mean_vi (_id, idWord, mean) VALUES (145, 145, 'thừa thãi'); -- superfluous
INSERT INTO mean_vi (_id, idWord, mean) VALUES (146, 146, 'kiên trì'); -- tenacious
INSERT INTO mean_vi (_id, idWord, mean) VALUES (147, 147, 'chứng minh là đúng'); -- vindicate
INSERT INTO mean_vi (_id, idWord, mean) VALUES (148, 148, 'có sức thuyết phục'); -- cogent
INSERT INTO mean_vi (_id, idWord, mean) VALUES (149, 149, 'ăn sâu bám rễ'); -- entrenched
INSERT INTO mean_vi (_id, idWord, mean) VALUES (150, 150, 'mô hình'); -- paradigm
INSERT INTO mean_vi (_id, idWord, mean) VALUES (151, 151, 'sự chênh lệch'); -- disparity
INSERT INTO mean_vi (_id, idWord, mean) VALUES (152, 152, 'nội tại'); -- intrinsic
INSERT INTO mean_vi (_id, idWord, mean) VALUES (153, 153, 'tầm thường'); -- mundane
INSERT INTO mean_vi (_id, idWord, mean) VALUES (154, 154, 'lời lẽ hùng biện'); -- rhetoric
INSERT INTO mean_vi (_id, idWord, mean) VALUES (155, 155, 'cẩn trọng và ngay thẳng'); -- scrupulous
INSERT INTO mean_vi (_id, idWord, mean) VALUES (156, 156, 'nhân từ'); -- benevolent

-- mean_fr: French meaning of every word
INSERT INTO mean_fr (_id, idWord, mean) VALUES (1, 1, 'famille'); -- family
INSERT INTO mean_fr (_id, idWord, mean) VALUES (2, 2, 'météo'); -- weather
INSERT INTO mean_fr (_id, idWord, mean) VALUES (3, 3, 'vacances'); -- holiday
INSERT INTO mean_fr (_id, idWord, mean) VALUES (4, 4, 'billet'); -- ticket
INSERT INTO mean_fr (_id, idWord, mean) VALUES (5, 5, 'jardin'); -- garden
INSERT INTO mean_fr (_id, idWord, mean) VALUES (6, 6, 'cuisine'); -- kitchen
INSERT INTO mean_fr (_id, idWord, mean) VALUES (7, 7, 'bibliothèque'); -- library
INSERT INTO mean_fr (_id, idWord, mean) VALUES (8, 8, 'marché'); -- market
INSERT INTO mean_fr (_id, idWord, mean) VALUES (9, 9, 'petit-déjeuner'); -- breakfast
INSERT INTO mean_fr (_id, idWord, mean) VALUES (10, 10, 'rivière'); -- river
INSERT INTO mean_fr (_id, idWord, mean) VALUES (11, 11, 'montagne'); -- mountain
INSERT INTO mean_fr (_id, idWord, mean) VALUES (12, 12, 'argent'); -- money
INSERT INTO mean_fr (_id, idWord, mean) VALUES (13, 13, 'prix'); -- price
INSERT INTO mean_fr (_id, idWord, mean) VALUES (14, 14, 'bon marché'); -- cheap
INSERT INTO mean_fr (_id, idWord, mean) VALUES (15, 15, 'occupé'); -- busy
INSERT INTO mean_fr (_id, idWord, mean) VALUES (16, 16, 'calme'); -- quiet
INSERT INTO mean_fr (_id, idWord, mean) VALUES (17, 17, 'affamé'); -- hungry
INSERT INTO mean_fr (_id, idWord, mean) VALUES (18, 18, 'voyager'); -- travel
INSERT INTO mean_fr (_id, idWord, mean) VALUES (19, 19, 'cuisiner'); -- cook
INSERT INTO mean_fr (_id, idWord, mean) VALUES (20, 20, 'visiter'); -- visit
INSERT INTO mean_fr (_id, idWord, mean) VALUES (21, 21, 'réponse'); -- answer
INSERT INTO mean_fr (_id, idWord, mean) VALUES (22, 22, 'ami'); -- friend
INSERT INTO mean_fr (_id, idWord, mean) VALUES (23, 23, 'école'); -- school
INSERT INTO mean_fr (_id, idWord, mean) VALUES (24, 24, 'ville'); -- city
INSERT INTO mean_fr (_id, idWord, mean) VALUES (25, 25, 'propre'); -- clean
INSERT INTO mean_fr (_id, idWord, mean) VALUES (26, 26, 'tôt'); -- early
INSERT INTO mean_fr (_id, idWord, mean) VALUES (27, 27, 'trajet'); -- journey
INSERT INTO mean_fr (_id, idWord, mean) VALUES (28, 28, 'voisin'); -- neighbour
INSERT INTO mean_fr (_id, idWord, mean) VALUES (29, 29, 'festival'); -- festival
INSERT INTO mean_fr (_id, idWord, mean) VALUES (30, 30, 'musée'); -- museum
INSERT INTO mean_fr (_id, idWord, mean) VALUES (31, 31, 'passager'); -- passenger
INSERT INTO mean_fr (_id, idWord, mean) VALUES (32, 32, 'bagages'); -- luggage
INSERT INTO mean_fr (_id, idWord, mean) VALUES (33, 33, 'médicament'); -- medicine
INSERT INTO mean_fr (_id, idWord, mean) VALUES (34, 34, 'exercice physique'); -- exercise
INSERT INTO mean_fr (_id, idWord, mean) VALUES (35, 35, 'sain'); -- healthy
INSERT INTO mean_fr (_id, idWord, mean) VALUES (36, 36, 'dangereux'); -- dangerous
INSERT INTO mean_fr (_id, idWord, mean) VALUES (37, 37, 'bondé'); -- crowded
INSERT INTO mean_fr (_id, idWord, mean) VALUES (38, 38, 'emprunter'); -- borrow
INSERT INTO mean_fr (_id, idWord, mean) VALUES (39, 39, 'expliquer'); -- explain
INSERT INTO mean_fr (_id, idWord, mean) VALUES (40, 40, 'inviter'); -- invite
INSERT INTO mean_fr (_id, idWord, mean) VALUES (41, 41, 'préférer'); -- prefer
INSERT INTO mean_fr (_id, idWord, mean) VALUES (42, 42, 'décider'); -- decide
INSERT INTO mean_fr (_id, idWord, mean) VALUES (43, 43, 'recevoir'); -- receive
INSERT INTO mean_fr (_id, idWord, mean) VALUES (44, 44, 'conseil'); -- advice
INSERT INTO mean_fr (_id, idWord, mean) VALUES (45, 45, 'avis'); -- opinion
INSERT INTO mean_fr (_id, idWord, mean) VALUES (46, 46, 'salaire'); -- salary
INSERT INTO mean_fr (_id, idWord, mean) VALUES (47, 47, 'carrière'); -- career
INSERT INTO mean_fr (_id, idWord, mean) VALUES (48, 48, 'circulation'); -- traffic
INSERT INTO mean_fr (_id, idWord, mean) VALUES (49, 49, 'populaire'); -- popular
INSERT INTO mean_fr (_id, idWord, mean) VALUES (50, 50, 'améliorer'); -- improve
INSERT INTO mean_fr (_id, idWord, mean) VALUES (51, 51, 'climat'); -- climate
INSERT INTO mean_fr (_id, idWord, mean) VALUES (52, 52, 'siècle'); -- century
INSERT INTO mean_fr (_id, idWord, mean) VALUES (53, 53, 'environnement'); -- environment
INSERT INTO mean_fr (_id, idWord, mean) VALUES (54, 54, 'pollution'); -- pollution
INSERT INTO mean_fr (_id, idWord, mean) VALUES (55, 55, 'avantage'); -- benefit
INSERT INTO mean_fr (_id, idWord, mean) VALUES (56, 56, 'effet'); -- effect
INSERT INTO mean_fr (_id, idWord, mean) VALUES (57, 57, 'recherche'); -- research
INSERT INTO mean_fr (_id, idWord, mean) VALUES (58, 58, 'sondage'); -- survey
INSERT INTO mean_fr (_id, idWord, mean) VALUES (59, 59, 'moyen'); -- average
INSERT INTO mean_fr (_id, idWord, mean) VALUES (60, 60, 'augmenter'); -- increase
INSERT INTO mean_fr (_id, idWord, mean) VALUES (61, 61, 'réduire'); -- reduce
INSERT INTO mean_fr (_id, idWord, mean) VALUES (62, 62, 'gouvernement'); -- government
INSERT INTO mean_fr (_id, idWord, mean) VALUES (63, 63, 'citoyen'); -- citizen
INSERT INTO mean_fr (_id, idWord, mean) VALUES (64, 64, 'communauté'); -- community
INSERT INTO mean_fr (_id, idWord, mean) VALUES (65, 65, 'éducation'); -- education
INSERT INTO mean_fr (_id, idWord, mean) VALUES (66, 66, 'connaissances'); -- knowledge
INSERT INTO mean_fr (_id, idWord, mean) VALUES (67, 67, 'compétence'); -- skill
INSERT INTO mean_fr (_id, idWord, mean) VALUES (68, 68, 'expérience'); -- experience
INSERT INTO mean_fr (_id, idWord, mean) VALUES (69, 69, 'employé'); -- employee
INSERT INTO mean_fr (_id, idWord, mean) VALUES (70, 70, 'équipement'); -- facility
INSERT INTO mean_fr (_id, idWord, mean) VALUES (71, 71, 'but'); -- purpose
INSERT INTO mean_fr (_id, idWord, mean) VALUES (72, 72, 'solution'); -- solution
INSERT INTO mean_fr (_id, idWord, mean) VALUES (73, 73, 'comparer'); -- compare
INSERT INTO mean_fr (_id, idWord, mean) VALUES (74, 74, 'décrire'); -- describe
INSERT INTO mean_fr (_id, idWord, mean) VALUES (75, 75, 'suggérer'); -- suggest
INSERT INTO mean_fr (_id, idWord, mean) VALUES (76, 76, 'moderne'); -- modern
INSERT INTO mean_fr (_id, idWord, mean) VALUES (77, 77, 'récent'); -- recent
INSERT INTO mean_fr (_id, idWord, mean) VALUES (78, 78, 'divers'); -- various
INSERT INTO mean_fr (_id, idWord, mean) VALUES (79, 79, 'significatif'); -- significant
INSERT INTO mean_fr (_id, idWord, mean) VALUES (80, 80, 'approche'); -- approach
INSERT INTO mean_fr (_id, idWord, mean) VALUES (81, 81, 'conséquence'); -- consequence
INSERT INTO mean_fr (_id, idWord, mean) VALUES (82, 82, 'ressource'); -- resource
INSERT INTO mean_fr (_id, idWord, mean) VALUES (83, 83, 'durable'); -- sustainable
INSERT INTO mean_fr (_id, idWord, mean) VALUES (84, 84, 'urbain'); -- urban
INSERT INTO mean_fr (_id, idWord, mean) VALUES (85, 85, 'rural'); -- rural
INSERT INTO mean_fr (_id, idWord, mean) VALUES (86, 86, 'économie'); -- economy
INSERT INTO mean_fr (_id, idWord, mean) VALUES (87, 87, 'industrie'); -- industry
INSERT INTO mean_fr (_id, idWord, mean) VALUES (88, 88, 'politique'); -- policy
INSERT INTO mean_fr (_id, idWord, mean) VALUES (89, 89, 'preuve'); -- evidence
INSERT INTO mean_fr (_id, idWord, mean) VALUES (90, 90, 'analyser'); -- analyse
INSERT INTO mean_fr (_id, idWord, mean) VALUES (91, 91, 'maintenir'); -- maintain
INSERT INTO mean_fr (_id, idWord, mean) VALUES (92, 92, 'exiger'); -- require
INSERT INTO mean_fr (_id, idWord, mean) VALUES (93, 93, 'établir'); -- establish
INSERT INTO mean_fr (_id, idWord, mean) VALUES (94, 94, 'contribuer'); -- contribute
INSERT INTO mean_fr (_id, idWord, mean) VALUES (95, 95, 'déclin'); -- decline
INSERT INTO mean_fr (_id, idWord, mean) VALUES (96, 96, 'fluctuer'); -- fluctuate
INSERT INTO mean_fr (_id, idWord, mean) VALUES (97, 97, 'évident'); -- obvious
INSERT INTO mean_fr (_id, idWord, mean) VALUES (98, 98, 'efficace'); -- efficient
INSERT INTO mean_fr (_id, idWord, mean) VALUES (99, 99, 'crucial'); -- crucial
INSERT INTO mean_fr (_id, idWord, mean) VALUES (100, 100, 'attitude'); -- attitude
INSERT INTO mean_fr (_id, idWord, mean) VALUES (101, 101, 'émission'); -- emission
INSERT INTO mean_fr (_id, idWord, mean) VALUES (102, 102, 'génération'); -- generation
INSERT INTO mean_fr (_id, idWord, mean) VALUES (103, 103, 'innovation'); -- innovation
INSERT INTO mean_fr (_id, idWord, mean) VALUES (104, 104, 'tourisme'); -- tourism
INSERT INTO mean_fr (_id, idWord, mean) VALUES (105, 105, 'considérable'); -- substantial
INSERT INTO mean_fr (_id, idWord, mean) VALUES (106, 106, 'inévitable'); -- inevitable
INSERT INTO mean_fr (_id, idWord, mean) VALUES (107, 107, 'phénomène'); -- phenomenon
INSERT INTO mean_fr (_id, idWord, mean) VALUES (108, 108, 'controversé'); -- controversial
INSERT INTO mean_fr (_id, idWord, mean) VALUES (109, 109, 'se détériorer'); -- deteriorate
INSERT INTO mean_fr (_id, idWord, mean) VALUES (110, 110, 'soulager'); -- alleviate
INSERT INTO mean_fr (_id, idWord, mean) VALUES (111, 111, 'exhaustif'); -- comprehensive
INSERT INTO mean_fr (_id, idWord, mean) VALUES (112, 112, 'mettre en œuvre'); -- implement
INSERT INTO mean_fr (_id, idWord, mean) VALUES (113, 113, 'incitation'); -- incentive
INSERT INTO mean_fr (_id, idWord, mean) VALUES (114, 114, 'infrastructure'); -- infrastructure
INSERT INTO mean_fr (_id, idWord, mean) VALUES (115, 115, 'prospérité'); -- prosperity
INSERT INTO mean_fr (_id, idWord, mean) VALUES (116, 116, 'diversité'); -- diversity
INSERT INTO mean_fr (_id, idWord, mean) VALUES (117, 117, 'obésité'); -- obesity
INSERT INTO mean_fr (_id, idWord, mean) VALUES (118, 118, 'législation'); -- legislation
INSERT INTO mean_fr (_id, idWord, mean) VALUES (119, 119, 'préconiser'); -- advocate
INSERT INTO mean_fr (_id, idWord, mean) VALUES (120, 120, 'saper'); -- undermine
INSERT INTO mean_fr (_id, idWord, mean) VALUES (121, 121, 'aggraver'); -- exacerbate
INSERT INTO mean_fr (_id, idWord, mean) VALUES (122, 122, 'atténuer'); -- mitigate
INSERT INTO mean_fr (_id, idWord, mean) VALUES (123, 123, 'examen minutieux'); -- scrutiny
INSERT INTO mean_fr (_id, idWord, mean) VALUES (124, 124, 'ambigu'); -- ambiguous
INSERT INTO mean_fr (_id, idWord, mean) VALUES (125, 125, 'réalisable'); -- feasible
INSERT INTO mean_fr (_id, idWord, mean) VALUES (126, 126, 'primordial'); -- paramount
INSERT INTO mean_fr (_id, idWord, mean) VALUES (127, 127, 'épuiser'); -- deplete
INSERT INTO mean_fr (_id, idWord, mean) VALUES (128, 128, 'consensus'); -- consensus
INSERT INTO mean_fr (_id, idWord, mean) VALUES (129, 129, 'écart'); -- discrepancy
INSERT INTO mean_fr (_id, idWord, mean) VALUES (130, 130, 'hypothèse'); -- hypothesis
INSERT INTO mean_fr (_id, idWord, mean) VALUES (131, 131, 'omniprésent'); -- ubiquitous
INSERT INTO mean_fr (_id, idWord, mean) VALUES (132, 132, 'pragmatique'); -- pragmatic
INSERT INTO mean_fr (_id, idWord, mean) VALUES (133, 133, 'méticuleux'); -- meticulous
INSERT INTO mean_fr (_id, idWord, mean) VALUES (134, 134, 'éphémère'); -- ephemeral
INSERT INTO mean_fr (_id, idWord, mean) VALUES (135, 135, 'juxtaposer'); -- juxtapose
INSERT INTO mean_fr (_id, idWord, mean) VALUES (136, 136, 'prolifération'); -- proliferation
INSERT INTO mean_fr (_id, idWord, mean) VALUES (137, 137, 'dichotomie'); -- dichotomy
INSERT INTO mean_fr (_id, idWord, mean) VALUES (138, 138, 'sans précédent'); -- unprecedented
INSERT INTO mean_fr (_id, idWord, mean) VALUES (139, 139, 'nuisible'); -- detrimental
INSERT INTO mean_fr (_id, idWord, mean) VALUES (140, 140, 'contourner'); -- circumvent
INSERT INTO mean_fr (_id, idWord, mean) VALUES (141, 141, 'proportionné'); -- commensurate
INSERT INTO mean_fr (_id, idWord, mean) VALUES (142, 142, 'renforcer'); -- bolster
INSERT INTO mean_fr (_id, idWord, mean) VALUES (143, 143, 'précaire'); -- precarious
INSERT INTO mean_fr (_id, idWord, mean) VALUES (144, 144, 'quintessentiel'); -- quintessential
INSERT INTO mean_fr (_id, idWord, mean) VALUES (145, 145, 'superflu'); -- superfluous
INSERT INTO mean_fr (_id, idWord, mean) VALUES (146, 146, 'tenace'); -- tenacious
INSERT INTO mean_fr (_id, idWord, mean) VALUES (147, 147, 'justifier'); -- vindicate
INSERT INTO mean_fr (_id, idWord, mean) VALUES (148, 148, 'convaincant'); -- cogent
INSERT INTO mean_fr (_id, idWord, mean) VALUES (149, 149, 'enraciné'); -- entrenched
INSERT INTO mean_fr (_id, idWord, mean) VALUES (150, 150, 'paradigme'); -- paradigm
INSERT INTO mean_fr (_id, idWord, mean) VALUES (151, 151, 'disparité'); -- disparity
INSERT INTO mean_fr (_id, idWord, mean) VALUES (152, 152, 'intrinsèque'); -- intrinsic
INSERT INTO mean_fr (_id, idWord, mean) VALUES (153, 153, 'banal'); -- mundane
INSERT INTO mean_fr (_id, idWord, mean) VALUES (154, 154, 'rhétorique'); -- rhetoric
INSERT INTO mean_fr (_id, idWord, mean) VALUES (155, 155, 'scrupuleux'); -- scrupulous
INSERT INTO mean_fr (_id, idWord, mean) VALUES (156, 156, 'bienveillant'); -- benevolent

COMMIT;
